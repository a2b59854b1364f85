package com.pelvanor.airon.singleshear.utils.jiGuang;

import com.pelvanor.airon.singleshear.app.AppApplication;

import cn.jpush.android.api.JPushInterface;

public class JPushUtil {
    private static final JPushUtil instance = new JPushUtil();

    public static JPushUtil getInstance() {
        return instance;
    }

    /** Resumes push when it was stopped. */
    public void ResumJPush() {
        if (JPushInterface.isPushStopped(AppApplication.sInstance)) {
            JPushInterface.resumePush(AppApplication.sInstance);
        }
    }
}
