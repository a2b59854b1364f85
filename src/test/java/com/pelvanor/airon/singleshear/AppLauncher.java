/*
 * Runs the app under Robolectric from its launcher intent. It builds the launcher activity and
 * prints the visible texts in its view tree. It then waits for that activity to start another one
 * and repeats with the new screen, for at most three screens. print walks the tree depth first and
 * indents each level.
 */
package com.pelvanor.airon.singleshear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * "Start the app": mvn -B test -Dtest=AppLauncher (surefire's *Test pattern skips it in a plain run).
 * The backend stand-in is up (AppTestCase); this launches the manifest's MAIN/LAUNCHER activity, follows the
 * screens it opens, and prints the texts each one shows.
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        System.out.println("=== backend stand-in at " + server.url() + " (api.base)");
        // The intent is resolved from the manifest, so the run follows whichever activity is
        // declared as the launcher.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The run stops after three screens, or sooner when a screen starts nothing within the
        // wait.
        for (int screens = 0; activity != null && screens < 3; screens++) {
            System.out.println("=== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), 1);
            Intent next = null;
            // Allows up to 300 rounds of 100 ms of looper time, which is 30 s of simulated clock.
            // Each round also sleeps 10 ms of real time so that replies from background threads
            // can arrive. The wait ends as soon as a started activity appears.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The next screen is built fresh from its intent. The earlier activity is not finished
            // here.
            activity = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("=== end");
    }

    private static void print(View v, int depth) {
        // isShown is false for any view under a hidden parent, so whole hidden subtrees are
        // skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // For example, a TextView with id tv_title and text X at depth 3 prints as six spaces
            // followed by "TextView #tv_title: X".
            String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }
}
