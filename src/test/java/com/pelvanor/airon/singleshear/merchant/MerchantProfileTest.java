/*
 * Drives the merchant's profile screens under Robolectric and checks each change twice: once on
 * screen and once in the server's stored user info. The profile view is reached from a merchant
 * Home. The business editor is opened through editor(), which returns only after the editor's own
 * reload has landed. Text fields are changed through answer(), which fills the latest input dialog
 * and confirms it. The sex and area tests first move the account's state on the server
 * (certification, a saved area) and then open a fresh editor. The avatar test hands its device
 * file to cropAndUpload().
 */
package com.pelvanor.airon.singleshear.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessEditUserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessUserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerEditUserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.pelvanor.airon.singleshear.ui.activity.Activity_MemberHomePage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The merchant's profile: view, the editor's fields, the avatar. */
public class MerchantProfileTest extends MerchantTestCase {

    /**
     * The editor as the profile starts it (extra "entity"), for the logged-in user with this phone. The
     * entity's province is made outdated, so the editor is returned once its own reload (onResume) has
     * shown the server's, and no late reply overwrites what a test enters.
     */
    static Activity_BusinessEditUserInfo editor(String phone) {
        // The role is set before the editor is created, so the editor starts in the merchant role.
        asMerchant();
        // me parses a new entity from the server's info, so changing its province changes only
        // this copy.
        Entity_UserInfo.ResultBean stale = me(phone);
        String province = stale.getProvince();
        // The real province is kept and replaced by a value the server never holds; if the entity
        // already matched the server, the wait below could pass before the reload lands.
        stale.setProvince("旧省");
        Activity_BusinessEditUserInfo e = start(Activity_BusinessEditUserInfo.class,
                new Intent(context(), Activity_BusinessEditUserInfo.class).putExtra("entity", stale));
        // Once the text equals the server's province, the onResume reload has been shown, so no
        // reply is pending that could overwrite a test's input.
        waitFor(() -> text(e, R.id.txt_province).equals(province));
        return e;
    }

    /** Types into the latest pop_update_info dialog and confirms. */
    static void answer(String input) {
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_input)).setText(input);
        // confirmDialog taps txt_sure and idles the main looper, so the save request is sent and
        // handled before the caller waits for its toast.
        confirmDialog();
    }

    @Test
    public void profileFromHomeShowsTheServerFieldsAndOpensEditorAndMemberPage() throws Exception {
        String phone = loggedIn();
        // The DY number and full area are stored on the server before Home opens, so the profile's
        // first load already carries them.
        api(token(), "/api/User/UpdateDY", "DYNumber", "dy123");
        api(token(), "/api/User/UpdateProvince", "Province", "浙江省", "City", "宁波市", "Region", "海曙区", "Adress", "中山路1号");
        Activity_Home home = merchantHome(phone);
        click(home, R.id.Re_user_center);
        // waitForStarted returns the Intent that Home fired, and start launches the profile from
        // that same Intent.
        Activity p = start(Activity_BusinessUserInfo.class, waitForStarted(home, Activity_BusinessUserInfo.class));

        // The phone appearing means the profile's load has landed; the assertions after it read
        // the same reply.
        waitFor(() -> text(p, R.id.txt_tel).equals(phone));
        // The default nickname is "用户" followed by the phone from index 7 on; for an eleven-digit
        // phone that is its last four digits.
        assertEquals("用户" + phone.substring(7), text(p, R.id.txt_nickname));
        assertEquals("初级", text(p, R.id.txt_level));
        assertEquals("dy123", text(p, R.id.txt_douYin_account));
        assertEquals("未绑定", text(p, R.id.txt_banding_status));
        // Province, city and region are joined with no separator, while the street address has its
        // own field.
        assertEquals("浙江省宁波市海曙区", text(p, R.id.txt_area));
        assertEquals("中山路1号", text(p, R.id.txt_address));
        assertEquals("订单量 :0单", text(p, R.id.txt_order_num));

        click(p, R.id.tv_right_text);
        Intent edit = waitForStarted(p, Activity_BusinessEditUserInfo.class);
        // The editor is handed the shown user as its "entity" extra, checked here by phone.
        assertEquals(phone, ((Entity_UserInfo.ResultBean) edit.getSerializableExtra("entity")).getPhone());
        click(p, R.id.txt_level);
        waitForStarted(p, Activity_MemberHomePage.class);
    }

    @Test
    public void nicknameIsRequiredAndSaved() {
        String phone = loggedIn();
        Activity e = editor(phone);
        click(e, R.id.txt_nickname);
        // The empty answer is refused with a toast, and the next answer goes into the latest input
        // dialog.
        answer("");
        waitForToast("提交信息不能为空");
        answer("托尼老师");
        waitForToast("修改成功");
        // The server's NickName is checked first; the screen's text changes only after the reply,
        // so it is awaited.
        assertEquals("托尼老师", server.info(phone).get("NickName").getAsString());
        waitFor(() -> text(e, R.id.txt_nickname).equals("托尼老师"));
    }

    @Test
    public void douyinAndWeiboAccountsAreBound() {
        String phone = loggedIn();
        Activity e = editor(phone);
        click(e, R.id.tv_douYin_account);
        answer("dy888");
        waitForToast("绑定成功");
        click(e, R.id.tv_WeiBo_account);
        answer("wb999");
        // The Weibo binding is awaited through its text on screen, and then both stored fields are
        // read.
        waitFor(() -> text(e, R.id.tv_WeiBo_account).equals("wb999"));
        JsonObject info = server.info(phone);
        assertEquals("dy888", info.get("Douyin").getAsString());
        assertEquals("wb999", info.get("Weibo").getAsString());
    }

    @Test
    public void sexIsLockedAfterBarberCertification() throws Exception {
        String phone = loggedIn();
        api(token(), "/api/Consumer/AddIDcard", "IDImage", "/a", "IDImage2", "/b", "IDUserImage", "/c", "Name", "x", "Sex", "0");
        server.certify(phone);   // the operator's step: real name certified (Type 2)
        // Each editor(phone) call opens a fresh editor on the current server state; choosing
        // female stores Sex 1.
        click(editor(phone), R.id.txt_female);
        waitForToast("修改成功");
        assertEquals(1, server.info(phone).get("Sex").getAsInt());

        api(token(), "/api/Consumer/AddBarber", "OccupationImage", "/upload/cert.jpg");
        // Certifying after the barber request raises Type to 4; from then on the editor refuses a
        // sex change and the stored Sex stays 1.
        server.certify(phone);   // barber certified (Type 4)
        assertEquals(4, server.info(phone).get("Type").getAsInt());
        click(editor(phone), R.id.txt_male);
        waitForToast("认证理发师后不可修改性别");
        assertEquals(1, server.info(phone).get("Sex").getAsInt());
    }

    @Test
    public void areaAndAddressAreSavedTogetherAndTheConsumerEditorKeepsTheAddress() throws Exception {
        String phone = loggedIn();
        Activity_BusinessEditUserInfo e = editor(phone);
        click(e, R.id.lin_select_area);
        // Confirming the area dialog with its wheels untouched fills the three area fields with
        // the dialog's initial entries.
        chooseInDialog("确定");
        assertEquals("湖北省武汉市江岸区", text(e, R.id.txt_province) + text(e, R.id.txt_city) + text(e, R.id.txt_area));
        click(e, R.id.tv_right_text);
        // A save with an area but no street address is refused.
        waitForToast("请先填好完整的地址");

        ((EditText) e.findViewById(R.id.et_address)).setText(" 中山大道8号 ");
        // The address was typed with spaces around it, and the stored value checked below has
        // none.
        click(e, R.id.tv_right_text);
        waitForToast("修改成功");
        assertTrue(e.isFinishing());
        JsonObject info = server.info(phone);
        // The four stored fields are joined with "|", so one assertion checks all of them in
        // order.
        assertEquals("湖北省|武汉市|江岸区|中山大道8号", String.join("|", info.get("Province").getAsString(),
                info.get("City").getAsString(), info.get("Region").getAsString(), info.get("Adress").getAsString()));

        // the consumer's editor saves only the area (its address argument is "")
        Activity c = start(Activity_ConsumerEditUserInfo.class,
                new Intent(context(), Activity_ConsumerEditUserInfo.class).putExtra("entity", me(phone)));
        click(c, R.id.lin_select_area);
        // Moving the first wheel to index 1 and confirming saves the area at once, without a
        // separate save tap.
        firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setValue(1);
        chooseInDialog("确定");
        waitFor(() -> server.info(phone).get("Province").getAsString().equals("广东省"));
        // The street address saved earlier survives the consumer editor's area-only save.
        assertEquals("中山大道8号", server.info(phone).get("Adress").getAsString());
    }

    /**
     * Searches depth-first and returns the first NumberPicker in pre-order, or null when the tree
     * holds none; above it finds the wheel whose change alters the saved province.
     */
    static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        // The loop condition also checks for ViewGroup, so a plain View ends the loop before any
        // child is read.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = firstWheel(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedAndUploaded() throws Exception {
        String phone = loggedIn();
        // The picture is written to the device before the editor opens, so the album answer points
        // at a real file.
        File picked = deviceFile("face.png", PNG);
        Activity e = editor(phone);
        click(e, R.id.Re_edit_icon);
        // Choosing the album entry starts the picker for a result, and cropAndUpload expects that
        // picker as the next started activity.
        chooseInDialog("从手机相册选择");
        cropAndUpload(e, picked);
        // The stored Image stops being empty once the cropped file has been uploaded.
        waitFor(() -> !server.info(phone).get("Image").getAsString().isEmpty());
    }
}
