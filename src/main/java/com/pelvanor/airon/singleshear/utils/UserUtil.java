/*
 * Keeps login state in the SPUtils store named "spUtils". Success sets the Config.IS_LOGIN flag
 * and saves the cookie, failure clears both, and isLogin gates screens on that flag.
 */
package com.pelvanor.airon.singleshear.utils;

import android.app.Activity;
import android.widget.Toast;

import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.SPUtils;

/**
 * 封装用户登录相关操作的工具方法
 */

public class UserUtil {

    /**
     * 处理登录成功的结果
     *
     * @param cookie
     */
    public static void handleLoginSuccess(String cookie) {
        SPUtils.getInstance("spUtils").put(Config.IS_LOGIN, true);
        SPUtils.getInstance("spUtils").put("cookie", cookie);
    }

    /**
     * 处理登录失败的结果
     */
    public static void handleLoginFailure() {
        SPUtils.getInstance("spUtils").put(Config.IS_LOGIN, false);
        SPUtils.getInstance("spUtils").remove("cookie");
    }

    public static boolean isLogin(Activity activity) {
        // A flag that was never written defaults to false, so a fresh install counts as logged
        // out. The user then sees a toast and is sent to Activity_Login while the current activity
        // is finished, so callers should stop their own work when this returns false.
        if (!SPUtils.getInstance("spUtils").getBoolean(Config.IS_LOGIN, false)) {
            Toast.makeText(activity, "请先登录~", Toast.LENGTH_LONG).show();
            ActivityUtils.startActivityAndFinish(activity, Activity_Login.class);
            return false;
        } else {
            return true;
        }
    }

}
