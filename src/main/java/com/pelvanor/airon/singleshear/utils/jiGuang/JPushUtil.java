/*
 * Turns push messages into EventBus events. The single instance registers one receiver with the
 * application for received custom messages. That receiver parses each message as an integer and
 * posts it as a MyEventBus. ResumJPush must be called to start listening, and it also restarts
 * push if push was stopped.
 */
package com.pelvanor.airon.singleshear.utils.jiGuang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cytador.tools.MyEventBus;
import com.pelvanor.airon.singleshear.app.AppApplication;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

public class JPushUtil {
    /**
     * Made eagerly, so getInstance always returns the same object.
     */
    private static final JPushUtil instance = new JPushUtil();
    /** The application the receiver is registered with. */
    private Context registered;

    /** A push message is an order event: its text is the Config tag, posted on EventBus (main thread). */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message text must be a decimal integer; for example, "12" posts MyEventBus(12).
            EventBus.getDefault().post(new MyEventBus(Integer.parseInt(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE))));
        }
    };

    public static JPushUtil getInstance() {
        return instance;
    }

    /** Listens for push messages, and resumes push when it was stopped. */
    public void ResumJPush() {
        // Registering only when the stored application differs keeps repeated calls from adding
        // the receiver twice. Because registered starts null, the first call always registers.
        if (registered != AppApplication.sInstance) {
            registered = AppApplication.sInstance;
            registered.registerReceiver(receiver, new IntentFilter(JPushInterface.ACTION_MESSAGE_RECEIVED));
        }
        // resumePush is called only when push is stopped, so a running push is left alone.
        if (JPushInterface.isPushStopped(AppApplication.sInstance)) {
            JPushInterface.resumePush(AppApplication.sInstance);
        }
    }
}
