/*
 * Wraps the private "user_info" preferences file, saving strings synchronously and returning null
 * for absent keys. It is a separate store from the "spUtils" one that UserUtil uses.
 */
package com.pelvanor.airon.singleshear.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private SharedPreferences sp ;
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtil(Context context) {
        this.sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // One Editor is created here and reused for every save. commit writes on the calling
        // thread and returns false if the write fails.
        this.editor = sp.edit();
    }

    /**
     * 保存字符串并同步提交
     *
     * @param key
     * @param value
     */
    public boolean saveString(String key, String value) {
        editor.putString(key, value);

        return editor.commit();
    }

    /**
     * 读取字符串，不存在时返回null
     *
     * @param key
     * @return
     */
    public String readString(String key ) {

       return sp.getString(key,null);


    }

}
