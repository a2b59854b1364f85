package com.cytador.tools;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences store. init(Context) is called once by the Application. */
public class SPUtils {
    private static Context appContext;
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
