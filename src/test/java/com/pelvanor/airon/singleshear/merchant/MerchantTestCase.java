/*
 * Base class for the merchant tests. It switches the app to the merchant role as Home's switch
 * does, by setting BaseAppActivity.Is_Merchant and the "Is_Merchant" entry in the "config"
 * preferences. It also builds a merchant Home and keeps that Home's controller. The @After hook
 * destroys that Home and clears both places that hold the role, so the next test starts as a
 * consumer. The remaining helpers are shared steps: reading the login token, turning server info
 * into an entity, sending a raw multipart upload, tapping entries of the latest dialog, placing a
 * picture on the device, and answering the album picker and then the crop screen in the order the
 * app starts them.
 */
package com.pelvanor.airon.singleshear.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.AppTestCase;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.cytador.selectphotos.SelectPhotoActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The merchant role as Home's switch keeps it, Home for a merchant, the other side's steps straight to the server. */
public abstract class MerchantTestCase extends AppTestCase {
    /** A 1x1 PNG, the picked or recorded file the tests hand back. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /** Another 1x1 PNG, the crop screen's output. */
    static final byte[] CROPPED = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /**
     * Set only by merchantHome; it stays null when a test never builds Home, which resetRole
     * checks.
     */
    private ActivityController<Activity_Home> home;

    @After
    public void resetRole() {
        // Home is taken through pause, stop and destroy in lifecycle order, so it does not outlive
        // the test.
        if (home != null) home.pause().stop().destroy();
        BaseAppActivity.Is_Merchant = false;
        // commit writes synchronously, so the cleared role is already stored when this method
        // returns.
        prefs().edit().remove("Is_Merchant").commit();
    }

    static android.content.SharedPreferences prefs() {
        return context().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    static String token() {
        // Returns "" when no token has been stored.
        return prefs().getString("token", "");
    }

    /** Switches the app to the merchant role as Activity_Home's switch does. */
    static void asMerchant() {
        BaseAppActivity.Is_Merchant = true;
        prefs().edit().putBoolean("Is_Merchant", true).commit();
    }

    static Entity_UserInfo.ResultBean me(String phone) {
        // Gson maps the server's JSON fields onto the entity, and each call builds a new object,
        // so callers may change it.
        return new Gson().fromJson(server.info(phone), Entity_UserInfo.ResultBean.class);
    }

    /** Home for a logged-in merchant, started as the splash starts it (extra "entity"). */
    Activity_Home merchantHome(String phone) {
        asMerchant();
        // setup takes Home through create, start and resume and makes it visible before the test
        // uses it.
        home = Robolectric.buildActivity(Activity_Home.class, new Intent(context(), Activity_Home.class).putExtra("entity", me(phone))).setup();
        return home.get();
    }

    static void grant(String... permissions) {
        // Permissions are granted on the shadow of the application context.
        shadowOf((Application) context()).grantPermissions(permissions);
    }

    /** A multipart upload of one file under part "1", as the app's upload helpers send it. */
    static JsonObject upload(String token, String path, String name, byte[] data) throws Exception {
        HttpURLConnection c = connect(token, path);
        c.setDoOutput(true);
        // The boundary is fixed as "B0"; the body holds "--B0", one part header naming part "1"
        // and the file, a blank line, the raw bytes, and the closing "--B0--".
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B0");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--B0\r\nContent-Disposition: form-data; name=\"1\"; filename=\"" + name + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write("\r\n--B0--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The server's reply is read as JSON from the same connection.
        return json(c);
    }

    /** The confirm button (txt_sure) of the latest pop_* dialog. */
    static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_sure).performClick();
        // Idling the main looper runs what the click posted, so the dialog's work is done before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry with this text in the latest sheet or picker dialog. */
    static void chooseInDialog(String text) {
        // The latest dialog's decor view is searched, which covers sheets and picker dialogs
        // alike.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // A missing entry fails the test with "no " followed by the text.
        assertNotNull("no " + text, found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in pre-order and returns the first TextView whose text equals the given
     * string exactly, or null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A small file written where the device keeps pictures and videos. */
    static File deviceFile(String name, byte[] data) throws Exception {
        // The write permission is granted before anything is written to external storage.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // The file lands under DCIM in the external storage root; its parent directories are
        // created, and an existing file is overwritten.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return f;
    }

    /** Answers the album picker with the picked file and the crop screen with its output, as both would. */
    static void cropAndUpload(Activity a, File picked) throws Exception {
        ShadowActivity s = shadowOf(a);
        // The album picker must be the next activity started for a result, or the assertion below
        // fails.
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        assertEquals(SelectPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is answered with result code 1103 and the chosen path in a one-element
        // "pic_list" array; only after this answer is the crop screen expected.
        s.receiveResult(pick.intent, 1103, new Intent().putExtra("pic_list", new String[]{picked.getPath()}));
        ShadowActivity.IntentForResult crop = s.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen must be started with UCrop.REQUEST_CROP as well as the right class.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri out = UCrop.getOutput(crop.intent);
        // The cropped bytes are written at the output path the app chose, as the crop screen would
        // do before returning.
        Files.write(new File(out.getPath()).toPath(), CROPPED);
        // The result carries the crop intent's own extras, so UCrop.getOutput on it finds the same
        // output Uri.
        s.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtras(crop.intent));
    }
}
