/*
 * Drives the consumer profile screen, its editor and the member page, checking screen text against
 * the server's stored user through server.info. Each test logs in first, opens the profile the
 * same way Home does, and reaches the editor through the profile's "编辑" button, handing the
 * started intent to start. Edits go through the real dialogs and pickers. The test then waits for
 * the server value or the toast, because the requests finish asynchronously. The avatar test runs
 * the whole photo chain from PhotoTestCase, first with an unreadable path and then with a real
 * PNG.
 */
package com.pelvanor.airon.singleshear.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerEditUserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerUserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_MemberHomePage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** Issue 6: the consumer's profile (view, nickname, sex, region, avatar) and member page. */
public class ProfileTest extends PhotoTestCase {

    /** The profile as Home opens it (no extras), then the editor as the profile's "编辑" opens it. */
    private static Activity_ConsumerEditUserInfo openEditor(String phone) {
        Activity_ConsumerUserInfo info = start(Activity_ConsumerUserInfo.class);
        // The editor is opened only after the profile shows the server's nickname. This ensures
        // the profile's data has loaded before "编辑" is tapped.
        waitFor(() -> text(info, R.id.txt_nickname).equals(server.info(phone).get("NickName").getAsString()));
        click(info, R.id.tv_right_text);
        return start(Activity_ConsumerEditUserInfo.class, waitForStarted(info, Activity_ConsumerEditUserInfo.class));
    }

    @Test
    public void profileShowsTheUserAndReloadsAfterEditing() {
        String phone = loggedIn();
        Activity_ConsumerUserInfo info = start(Activity_ConsumerUserInfo.class);
        waitFor(() -> !text(info, R.id.txt_nickname).isEmpty());
        assertEquals("个人资料", text(info, R.id.tv_title));
        assertEquals(server.info(phone).get("NickName").getAsString(), text(info, R.id.txt_nickname));
        // A freshly logged-in user is expected at level 初级 and sex 男.
        assertEquals("初级", text(info, R.id.txt_level));
        assertEquals("男", text(info, R.id.txt_sex));

        click(info, R.id.tv_right_text);
        Intent editIntent = waitForStarted(info, Activity_ConsumerEditUserInfo.class);
        Activity_ConsumerEditUserInfo edit = start(Activity_ConsumerEditUserInfo.class, editIntent);
        assertEquals(text(info, R.id.txt_nickname), text(edit, R.id.txt_nickname));
        // Tapping 女 sends the change right away, with no confirmation, and reports it with a
        // toast.
        click(edit, R.id.txt_female);
        waitForToast("修改性别成功");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the profile reloaded
        click(edit, R.id.lin_back);   // posts Update_UserInfo: the profile reloads
        assertTrue(edit.isFinishing());
        // The profile that is still open must pick up the new sex without being restarted.
        waitFor(() -> text(info, R.id.txt_sex).equals("女"));

        click(info, R.id.txt_level);
        waitForStarted(info, Activity_MemberHomePage.class);
    }

    @Test
    public void changeNickname() {
        String phone = loggedIn();
        Activity_ConsumerEditUserInfo edit = openEditor(phone);
        click(edit, R.id.txt_nickname);
        tapInDialog("确定");
        // An empty input is refused, and the dialog stays open, so the next tapInDialog hits the
        // same dialog again.
        waitForToast("提交信息不能为空");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("小明");
        tapInDialog("确定");
        waitForToast("修改昵称成功");
        // By the time the toast appears, the server already holds the new nickname.
        assertEquals("小明", server.info(phone).get("NickName").getAsString());
        waitFor(() -> text(edit, R.id.txt_nickname).equals("小明"));
    }

    @Test
    public void changeSex() {
        String phone = loggedIn();
        Activity_ConsumerEditUserInfo edit = openEditor(phone);
        click(edit, R.id.txt_female);
        waitForToast("修改性别成功");
        // Sex is stored as 1 for 女 and 0 for 男. The second change has no toast to wait on, so the
        // test polls the server.
        assertEquals(1, server.info(phone).get("Sex").getAsInt());
        click(edit, R.id.txt_male);
        waitFor(() -> server.info(phone).get("Sex").getAsInt() == 0);
    }

    @Test
    public void changeRegionKeepsTheStoredAddress() throws Exception {
        String phone = loggedIn();
        // Stores a street under "Adress" first, so the test can show that a region change leaves
        // it alone.
        api(token(), "/api/Consumer/AddIDcard", "Adress", "中山东路1号");
        Activity_ConsumerEditUserInfo edit = openEditor(phone);
        click(edit, R.id.lin_select_area);
        tapInDialog("确定");   // the first entries of province.json
        assertEquals("湖北省", text(edit, R.id.txt_province));
        // City is polled because the region update reaches the server asynchronously after the
        // picker closes.
        waitFor(() -> "武汉市".equals(server.info(phone).get("City").getAsString()));
        JsonObject u = server.info(phone);
        assertEquals("湖北省", u.get("Province").getAsString());
        assertEquals("江岸区", u.get("Region").getAsString());
        assertEquals("中山东路1号", u.get("Adress").getAsString());
    }

    @Test
    public void changeAvatarThroughThePickerAndCrop() throws Exception {
        String phone = loggedIn();
        // Write permission is granted before the editor opens, so the avatar flow goes straight to
        // the photo sheet.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_ConsumerEditUserInfo edit = openEditor(phone);

        // a crop that fails is reported and sends nothing
        click(edit, R.id.Re_edit_icon);
        tapInDialog("从手机相册选择");
        Intent pick = waitForStarted(edit, com.cytador.selectphotos.SelectPhotoActivity.class);
        // Answers the picker with a path that does not exist, so the crop fails and no upload may
        // follow.
        shadowOf(edit).receiveResult(pick, 1103, new Intent().putExtra("pic_list", new String[]{"/no/such.png"}));
        crop(edit);
        waitForToast("裁切图片失败!");
        // The Image field stays empty after the failed crop.
        assertEquals("", server.info(phone).get("Image").getAsString());

        click(edit, R.id.Re_edit_icon);
        tapInDialog("从手机相册选择");
        pickAndCrop(edit);
        waitFor(() -> !server.info(phone).get("Image").getAsString().isEmpty());
        String image = server.info(phone).get("Image").getAsString();
        // The stored image name must end in .png, which matches the PNG that png() writes.
        assertTrue(image, image.endsWith(".png"));
    }

    @Test
    public void memberPageShowsLevelRateAndNumber() {
        String phone = loggedIn();
        Activity_ConsumerUserInfo info = start(Activity_ConsumerUserInfo.class);
        click(info, R.id.txt_level);
        Activity_MemberHomePage page = start(Activity_MemberHomePage.class, waitForStarted(info, Activity_MemberHomePage.class));
        JsonObject u = server.info(phone);
        // Waits until the number from the server is shown, which means the member data has loaded
        // before the other fields are compared.
        waitFor(() -> text(page, R.id.txt_prompt).equals(u.get("Number").getAsString()));
        assertEquals("会员主页", text(page, R.id.tv_title));
        assertEquals(u.get("NickName").getAsString(), text(page, R.id.txt_nickname));
        assertEquals("初级", text(page, R.id.txt_level));
        // The progress bar shows the server's Rate as an integer.
        assertEquals(u.get("Rate").getAsInt(), ((NumberProgressBar) page.findViewById(R.id.progress_bar)).getProgress());
    }
}
