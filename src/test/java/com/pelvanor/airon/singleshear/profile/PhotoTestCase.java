/*
 * Shared helpers for the profile, address and certification tests, built on AppTestCase's screen
 * and server utilities. The photo chain writes a real PNG, answers the picker activity with its
 * path, and then runs the crop activity for real, delivering each result back to the calling
 * screen by hand. withText finds views by their visible text, which lets tests tap dialog buttons
 * and sheet entries without knowing their ids. token and post call the server directly as the
 * logged-in user, reading the token from the "config" preferences.
 */
package com.pelvanor.airon.singleshear.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytador.selectphotos.SelectPhotoActivity;
import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.AppTestCase;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Helpers of the profile, address and certification tests: the photo chain, sheets and dialogs, direct server calls. */
public abstract class PhotoTestCase extends AppTestCase {

    /** A real small PNG in the app's external cache dir, as the gallery hands one over. */
    protected static String png() throws Exception {
        // 24×16 pixels. Red is x*10 (at most 230) and blue is y*15 (at most 225), so both stay
        // below 256 and never bleed into the next channel. For example, pixel (3, 2) is 0x1E001E.
        BufferedImage img = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, x * 10 << 16 | y * 15);
        // nanoTime keeps file names distinct when a test picks more than once.
        File f = new File(context().getExternalCacheDir(), "pick" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /** Answers the picker the screen started with a new photo, then runs the crop stand-in and hands its result back. */
    protected static void pickAndCrop(Activity screen) throws Exception {
        Intent pick = waitForStarted(screen, SelectPhotoActivity.class);
        // Mimics the picker's reply: result code 1103, with the chosen paths as a String array
        // under "pic_list".
        shadowOf(screen).receiveResult(pick, 1103, new Intent().putExtra("pic_list", new String[]{png()}));
        crop(screen);
    }

    /** Runs the crop screen the activity started ("完成") and hands its result back. */
    protected static void crop(Activity screen) {
        Intent cropIntent = waitForStarted(screen, UCropActivity.class);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        // When the image can't be read, the crop screen has already finished after setup, so there
        // is nothing to click. Otherwise a missing "完成" view would throw a NullPointerException
        // here.
        if (!crop.isFinishing()) withText(crop.getWindow().getDecorView(), "完成").performClick();   // a bad image fails at once
        // Whatever the crop screen returned, success or failure, goes back to the caller's
        // onActivityResult.
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Taps the view showing this text in the newest dialog (action sheet, picker, edit dialog). */
    protected static void tapInDialog(String text) {
        // Searches only the most recently created dialog.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        // Running the main looper lets listeners posted by the tap execute before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();   // alert dialogs call their listeners by a post
    }

    protected static View withText(View v, String text) {
        // contentEquals compares the displayed CharSequence by content, so styled text still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order: the first match wins, and null means no view shows that
            // exact text.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String token() {
        // Returns an empty string when nobody has logged in yet.
        return context().getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
    }

    /** POSTs a JSON body to the server as the logged-in user. */
    protected static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = connect(token(), path);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // Encoded as UTF-8 so that the Chinese field values arrive intact.
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return json(c);
    }
}
