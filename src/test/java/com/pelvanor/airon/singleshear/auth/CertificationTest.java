/*
 * Drives the certification screens end to end against the test server. The tests cover the phone
 * and SMS-code checks on the authentication form, and the name and address checks with an address
 * picked through two nested screens. They also cover the three ID-card photos and the
 * qualification upload that finishes the whole chain. Each test logs in a fresh user, so the
 * server's info for that phone shows what was submitted: Type goes from 0 to 1 after the ID cards
 * and to 3 after the qualification. Photo picking, cropping and dialog taps come from
 * PhotoTestCase.
 */
package com.pelvanor.airon.singleshear.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.profile.PhotoTestCase;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Authentication;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ChoseAddress;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerSelectAddress;
import com.pelvanor.airon.singleshear.ui.activity.Activity_UploadIDCard;
import com.pelvanor.airon.singleshear.ui.activity.Activity_UploadProfessionalQualification;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** Issue 8: real-name certification (form and SMS code, address, ID-card photos) and the barber qualification. */
public class CertificationTest extends PhotoTestCase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The ID-card screen as the form's "下一步" opens it. */
    private static Intent idCardIntent(String address) {
        // Sex 1 is what the form sends after txt_female is chosen, as the second test shows.
        return new Intent(context(), Activity_UploadIDCard.class).putExtra("Name", "张三").putExtra("Address", address).putExtra("Sex", 1);
    }

    /** Taps a photo card, picks from the gallery, crops, and waits for the upload to show the photo. */
    private static void uploadCard(Activity screen, int card, int overlay) throws Exception {
        click(screen, card);
        tapInDialog("从手机相册选择");
        pickAndCrop(screen);
        // The add overlay turning GONE is the sign that the uploaded photo has replaced it.
        waitFor(() -> screen.findViewById(overlay).getVisibility() == View.GONE);
    }

    @Test
    public void sendCodeChecksThePhoneThenCountsDown() {
        // A logged-in user is needed so that the screen's requests carry a token.
        loggedIn();
        Activity_Authentication auth = start(Activity_Authentication.class);
        assertEquals("身份认证", ((TextView) auth.findViewById(R.id.tv_title)).getText().toString());
        // The checks run in order: empty, then length, then format. Each step fixes the earlier
        // failure.
        click(auth, R.id.btn_code);
        waitForToast("手机号为空！");
        // Seven digits fail the length check before the format is looked at.
        type(auth, R.id.et_phone, "1390000");
        click(auth, R.id.btn_code);
        waitForToast("手机号长度不正确！");
        // Eleven digits pass the length check, and the number is then refused by the format check.
        type(auth, R.id.et_phone, "12900001234");
        click(auth, R.id.btn_code);
        waitForToast("您输入的手机号码格式不正确!");

        // A fresh number means the server's lastCode for it can only come from this click.
        String phone = newPhone();
        type(auth, R.id.et_phone, phone);
        click(auth, R.id.btn_code);
        Button code = auth.findViewById(R.id.btn_code);
        // A disabled button shows that the countdown has started, and so that the server accepted
        // the request.
        waitFor(() -> !code.isEnabled());
        assertNotNull(server.lastCode(phone));
        assertEquals("60秒后重新发送", code.getText().toString());
        // 61 seconds of looper time run every tick and then onFinish, which enables the button and
        // restores its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(code.isEnabled());
        assertEquals("发送验证码", code.getText().toString());
    }

    @Test
    public void nameAndAddressRequiredAndThePickedAddressGoesOn() {
        loggedIn();
        Activity_Authentication auth = start(Activity_Authentication.class);
        // Name is checked before address, so each toast shows up only after the earlier field is
        // fixed.
        click(auth, R.id.btn_next);
        waitForToast("真实姓名不能为空！");
        // The padded name passes and later arrives as "张三", so the form trims it.
        type(auth, R.id.et_name, "  张三 ");
        click(auth, R.id.btn_next);
        waitForToast("请先选择地址，地址项不能为空！");

        click(auth, R.id.txt_add_address);
        // Tapping the address opens the select screen for a result. That screen is then built by
        // hand from the captured intent.
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(Activity_ConsumerSelectAddress.class.getName(), pick.intent.getComponent().getClassName());
        Activity_ConsumerSelectAddress select = start(Activity_ConsumerSelectAddress.class, pick.intent);
        assertEquals("选择地址", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
        click(select, R.id.tv_chose_address);
        Intent chose = waitForStarted(select, Activity_ChoseAddress.class);
        // Stands in for the map picker's result, with province, city, district, detail and
        // coordinates.
        shadowOf(select).receiveResult(chose, Activity.RESULT_OK, new Intent().putExtra("Province", "浙江省")
                .putExtra("City", "宁波市").putExtra("District", "海曙区").putExtra("addressdetail", "天一广场")
                .putExtra("Latitude", 29.8712).putExtra("Longitude", 121.5585));
        // Save ends the select screen with result code 100 rather than RESULT_OK, and that result
        // is then passed to the form by hand.
        click(select, R.id.btn_save);
        assertTrue(select.isFinishing());
        assertEquals(100, shadowOf(select).getResultCode());
        shadowOf(auth).receiveResult(pick.intent, 100, shadowOf(select).getResultIntent());
        assertEquals("已选择", ((TextView) auth.findViewById(R.id.txt_add_address)).getText().toString());

        click(auth, R.id.txt_female);
        click(auth, R.id.btn_next);
        waitForToast("验证码错误");   // no code sent to the phone and typed
        String phone = newPhone();
        type(auth, R.id.et_phone, phone);
        click(auth, R.id.btn_code);
        // The test waits for the server to record a code, then types that code.
        waitFor(() -> server.lastCode(phone) != null);
        type(auth, R.id.et_code, server.lastCode(phone));
        click(auth, R.id.btn_next);
        Intent next = waitForStarted(auth, Activity_UploadIDCard.class);
        assertEquals("张三", next.getStringExtra("Name"));
        // The address is province, city, district and detail joined with no separators.
        assertEquals("浙江省宁波市海曙区天一广场", next.getStringExtra("Address"));
        assertEquals(1, next.getIntExtra("Sex", -1));
    }

    @Test
    public void threeIdCardPhotosRequiredThenSubmitted() throws Exception {
        String phone = loggedIn();
        // Granting storage up front keeps the picker from asking for permission.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_UploadIDCard idCard = start(Activity_UploadIDCard.class, idCardIntent("宁波市中山东路1号"));
        // The photos are demanded in a fixed order: front, then back, then handheld.
        click(idCard, R.id.btn_next);
        waitForToast("请上传身份证正面照！");
        uploadCard(idCard, R.id.IDCardPositive, R.id.lin_add_positive);
        click(idCard, R.id.btn_next);
        waitForToast("请上传身份证反面照！");
        uploadCard(idCard, R.id.IDCardNegative, R.id.lin_add_negative);
        uploadCard(idCard, R.id.IDCard2, R.id.lin_add2);

        // a long press removes a photo again
        idCard.findViewById(R.id.IDCard2).performLongClick();
        tapInDialog("确认");
        // Confirming the removal shows the add overlay again, so the handheld photo counts as
        // missing.
        assertEquals(View.VISIBLE, idCard.findViewById(R.id.lin_add2).getVisibility());
        click(idCard, R.id.btn_next);
        waitForToast("请上传手持身份证正面照！");
        // Nothing is submitted while a photo is missing, so the user is still Type 0.
        assertEquals(0, server.info(phone).get("Type").getAsInt());

        uploadCard(idCard, R.id.IDCard2, R.id.lin_add2);
        click(idCard, R.id.btn_next);
        // A full submit opens the qualification screen. The server then holds Type 1 and the
        // address and Sex from the screen's extras.
        waitForStarted(idCard, Activity_UploadProfessionalQualification.class);
        assertEquals(1, server.info(phone).get("Type").getAsInt());
        assertEquals("宁波市中山东路1号", server.info(phone).get("Adress").getAsString());
        assertEquals(1, server.info(phone).get("Sex").getAsInt());
    }

    @Test
    public void qualificationSubmitClosesTheChain() throws Exception {
        String phone = loggedIn();
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        // All three screens are started so that the final submit can be seen finishing the first
        // two.
        Activity_Authentication auth = start(Activity_Authentication.class);
        Activity_UploadIDCard idCard = start(Activity_UploadIDCard.class, idCardIntent("宁波市中山东路1号"));
        Activity_UploadProfessionalQualification q = start(Activity_UploadProfessionalQualification.class);
        assertEquals(context().getString(R.string.business_authentication),
                ((TextView) q.findViewById(R.id.txt_prompt)).getText().toString());

        // the certificate by the camera, which writes where the screen asked; then the crop
        click(q, R.id.QualificationCertificate);
        tapInDialog("拍照");
        // The test acts as the camera: it writes a PNG to the EXTRA_OUTPUT Uri that the screen
        // asked for.
        ShadowActivity.IntentForResult camera = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (OutputStream out = context().getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(Path.of(png()), out);
        }
        // The data is null because the photo is already at the output Uri.
        shadowOf(q).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(q);
        // Here the overlay becomes INVISIBLE rather than GONE as on the ID-card screen.
        waitFor(() -> q.findViewById(R.id.lin_QualificationCertificate).getVisibility() == View.INVISIBLE);

        click(q, R.id.btn_commit);
        waitForToast("理发师资质已提交，请等待审核");
        // A single qualification submit closes the whole chain, including the form and the ID-card
        // screen.
        waitFor(() -> auth.isFinishing() && idCard.isFinishing());
        assertTrue(q.isFinishing());
        // Type 3 marks a user who has submitted both steps.
        assertEquals(3, server.info(phone).get("Type").getAsInt());
    }
}
