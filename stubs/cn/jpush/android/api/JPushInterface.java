// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not served by any registry), written for
// this project: only the members the app calls. It keeps the push state (stopped or not) in the app's own
// preferences, as the SDK keeps it across restarts; no messages are delivered yet.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String STORE = "jpush_stand_in";

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getBoolean("stopped", false);
    }
}
