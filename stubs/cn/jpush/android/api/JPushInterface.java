// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not served by any registry), written for
// this project: only the members the app calls. It keeps the push state (stopped or not) in the app's own
// preferences, as the SDK keeps it across restarts. While push runs (from init unless stopped, and after
// resumePush) it polls the backend stand-in every POLL_MS, GET <api.base>/api/Push/Poll with the app's stored
// token (the "config" prefs), and hands each message to the app as JPush does: the broadcast
// ACTION_MESSAGE_RECEIVED with the message text in EXTRA_MESSAGE, sent on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    static final long POLL_MS = 2000;
    private static final String STORE = "jpush_stand_in";
    private static Poller poller;

    public static void init(Context context) {
        if (!isPushStopped(context)) run(context);
    }

    public static void stopPush(Context context) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean("stopped", true).apply();
        if (poller != null) poller.stop();
    }

    public static void resumePush(Context context) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean("stopped", false).apply();
        run(context);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getBoolean("stopped", false);
    }

    private static void run(Context context) {
        if (poller != null) poller.stop();
        poller = new Poller(context.getApplicationContext());
        poller.handler.postDelayed(poller, POLL_MS);
    }

    /** One poll per POLL_MS on the main looper; the request runs on its own thread. */
    private static final class Poller implements Runnable {
        final Context app;
        final Handler handler = new Handler(Looper.getMainLooper());
        volatile boolean running = true;

        Poller(Context app) {
            this.app = app;
        }

        void stop() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            String base = System.getProperty("api.base");
            String token = app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
            if (base != null && !token.isEmpty()) new Thread(() -> poll(base, token)).start();
            handler.postDelayed(this, POLL_MS);
        }

        private void poll(String base, String token) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(base + "/api/Push/Poll").openConnection();
                conn.setRequestProperty("token", token);
                JSONObject reply;
                try (InputStream in = conn.getInputStream()) {
                    reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                if (reply.getInt("Status") != 1) return;
                JSONArray messages = reply.getJSONArray("Result");
                for (int i = 0; i < messages.length(); i++) {
                    // Only the message text goes into the broadcast; JPush also adds extras such
                    // as EXTRA_TITLE, EXTRA_EXTRA and EXTRA_MSG_ID, which a receiver finds null
                    // here.
                    Intent intent = new Intent(ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                            .putExtra(EXTRA_MESSAGE, messages.getString(i));
                    handler.post(() -> {
                        if (running) app.sendBroadcast(intent);
                    });
                }
            } catch (IOException | JSONException e) {
                // tried again at the next poll
            }
        }
    }
}
