/*
 * Runs once per process at startup: keeps the Application in sInstance for static access, then
 * initializes SPUtils and then JPush with it.
 */
package com.pelvanor.airon.singleshear.app;

import android.app.Application;

import com.cytador.tools.SPUtils;

import cn.jpush.android.api.JPushInterface;

public class AppApplication extends Application {
    public static AppApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SPUtils.init(this);
        JPushInterface.init(this);
    }
}
