/*
 * Base class for the app's Robolectric tests. Before each test it starts BackendServer once per
 * JVM and points the app at it through the api.base system property. It also fakes media playback
 * and external storage and resets ButterKnife's click debounce. After each test it stops push.
 * Tests log a user in by writing a token into the "config" preferences, start screens, click
 * views, and block in waitFor. waitFor idles the main looper until a condition holds or ten
 * seconds pass. api, connect and json read the server's state directly over HTTP.
 */
package com.pelvanor.airon.singleshear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

/**
 * Shared set-up of the app's tests: the backend stand-in on a loopback port with the app pointed at it
 * (system property api.base), the host's part for media, and small helpers to drive screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so one server serves every test in the JVM; tests stay apart by using different
     * phone numbers instead.
     */
    protected static BackendServer server;
    /**
     * Shared by all test classes in the JVM, so numbers stay unique across classes too.
     */
    private static final AtomicInteger phones = new AtomicInteger();

    @Before
    public void setUpHost() throws Exception {
        // Started only by the first test, and every later test reuses it.
        if (server == null) server = BackendServer.start(0);
        // Set before any activity starts, because the app reads api.base when it builds its URLs,
        // as Activity_Protocol does.
        System.setProperty("api.base", server.url());
        // Every media source reports a 400 ms duration with no preparation delay, so playback in
        // screens can prepare and complete.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // Storage reports as mounted so that screens writing photo files find it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ButterKnife re-enables clicks by a post that Robolectric drops between tests.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static and shared by every debounced listener. Forcing it true before each
        // test keeps the first click of a test from being dropped as a double tap.
        enabled.setBoolean(null, true);
    }

    /** Each test is a new start of the app: the push stand-in of this one stops polling. */
    @After
    public void stopPush() {
        JPushInterface.stopPush(context());
    }

    /** A phone number no other test uses, so each test has its own user. */
    protected static String newPhone() {
        // For example, the third call gives "13900000003". Four digits allow 9999 numbers before
        // the result grows longer.
        return String.format("1390000%04d", phones.incrementAndGet());
    }

    /** Logs a new user in as the login screen does (token and the boolean login flag); returns the phone. */
    protected String loggedIn() {
        String phone = newPhone();
        loggedIn(phone);
        return phone;
    }

    protected void loggedIn(String phone) {
        // commit writes synchronously, so a screen started right after this reads the token and
        // the login flag.
        context().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("token", server.login(phone)).putBoolean("login", true).commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(context(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so the returned
        // screen is on show and its views are laid out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (replies arrive on a pool thread and are posted there). */
    protected static void waitFor(BooleanSupplier done) {
        // The deadline is ten seconds of real time, not looper time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // idle runs the posted tasks that are due, and the short sleep gives pool threads time
            // to post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run for a while (replies in flight land; work that shows nothing when it is done, e.g. an unpaid answer). */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Waits in real time, so settle(500) runs the looper for about half a second whatever the
        // condition of the screens.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the activity to start another one, and returns its intent. */
    protected static Intent waitForStarted(Activity activity, Class<?> target) {
        // A one-element array lets the lambda hand back the matching intent.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns. Started activities of other
            // classes are therefore passed over and cannot be checked later.
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, so a matching toast followed by a different one never
        // satisfies the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // A missing view fails with the id's resource name, so the id must exist in the app's
        // resources.
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        // Idling after the click runs whatever the click handler posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        // Fails with a cast or null error when the id is not a TextView in that tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** GET a server path as the user with this token; name/value pairs as the (URL-encoded) query. */
    protected static JsonObject api(String token, String path, String... nameValue) {
        StringBuilder q = new StringBuilder();
        // Names and values alternate. For example, api(t, "/x", "a", "b c") requests "/x?a=b+c",
        // and an odd count runs off the array.
        for (int i = 0; i < nameValue.length; i += 2) {
            q.append(i == 0 ? '?' : '&').append(nameValue[i]).append('=').append(URLEncoder.encode(nameValue[i + 1], StandardCharsets.UTF_8));
        }
        try {
            return json(connect(token, path + q));
        } catch (IOException e) {
            // IOException is rethrown unchecked, so tests that call api need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /** A connection to a server path with the user's token (POST helpers write their body to it). */
    protected static HttpURLConnection connect(String token, String path) throws IOException {
        // A new connection is made for each call; with no method set it sends a GET.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // The token travels as a request header named "token".
        c.setRequestProperty("token", token);
        return c;
    }

    /** The server's answer on the connection, as a JSON object. */
    protected static JsonObject json(HttpURLConnection c) throws IOException {
        // getInputStream throws on an error status. The body is read as UTF-8 and must be a JSON
        // object.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
