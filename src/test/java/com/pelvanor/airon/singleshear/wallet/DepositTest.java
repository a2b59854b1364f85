/*
 * Exercises the merchant deposit screens: the pay screen lists four packages from the server,
 * choosing one sets the amount, paying goes through an Alipay dialog, and the refund screen
 * returns the deposit and binds the Alipay account. deposit() stores the merchant role and then
 * blocks in loaded() until both the user reply and the package reply have been drawn. Payments
 * either run through the screen, with PayTask told whether to answer paid, or through depositPaid,
 * which creates a server order and marks it paid with notifyPaid. Several tests check server state
 * through server.info after each step.
 */
package com.pelvanor.airon.singleshear.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessPayDeposit;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessRefundDeposit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the merchant's deposit packages, paying one, getting it back, the Alipay account. */
public class DepositTest extends WalletTestCase {

    /** Opens the deposit screen as Home's menu does in the merchant role (no extras); waits for both replies. */
    private static Activity_BusinessPayDeposit deposit() {
        asMerchant(true);
        return loaded(start(Activity_BusinessPayDeposit.class));
    }

    private static Activity_BusinessPayDeposit loaded(Activity_BusinessPayDeposit a) {
        // The nickname appears when the user reply is drawn; the pager adapter and four package
        // rows appear when the package reply is drawn. The idle afterwards flushes pending layout
        // so the rows are bound.
        waitFor(() -> !text(a, R.id.txt_nickname).isEmpty() && ((ViewPager) a.findViewById(R.id.vp_content)).getAdapter() != null
                && packages(a) != null && packages(a).getAdapter().getItemCount() == 4);
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static RecyclerView packages(Activity_BusinessPayDeposit a) {
        return a.findViewById(R.id.margin_recyclerview);
    }

    private static void choose(Activity_BusinessPayDeposit a, int row) {
        // Selection goes through the row's own select mark, which then redraws all rows and the
        // amount.
        row(packages(a), row).findViewById(R.id.iv_select).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void payWithAlipay(Activity_BusinessPayDeposit a) {
        click(a, R.id.btn_pay);
        // The pay button opens a chooser dialog; tapping its Alipay entry starts the payment.
        clickText(latestDialog().getWindow().getDecorView(), "支付宝");
    }

    /** A deposit of 500 (level 2) paid through the server's own paths. */
    private static void depositPaid(String token) {
        // The order's id comes back in Result and is handed to notifyPaid, which marks it paid.
        notifyPaid(api(token, "/api/Business/BusinessOrder", "lv", "2", "PayType", "0").get("Result").getAsString());
    }

    @Test
    public void packagesListedAndChoosingOneSetsTheAmount() {
        loggedIn();
        Activity_BusinessPayDeposit a = deposit();
        assertEquals("缴纳保证金", text(a, R.id.tv_title));
        // The package already held is shown apart from the list, which holds only the four that
        // can be bought.
        assertEquals("0", text(a, R.id.txt_title1));   // the held package: level 1, nothing paid
        assertEquals("初级", text(a, R.id.txt_level1));
        String[][] rows = {{"500.0", "中级"}, {"1000.0", "高级"}, {"2000.0", "白金"}, {"5000.0", "至尊"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(row(packages(a), i), R.id.txt_title));
            assertEquals(rows[i][1], text(row(packages(a), i), R.id.txt_level));
        }
        choose(a, 1);
        assertEquals("1000.0", text(a, R.id.txt_amount));
        for (int i = 0; i < rows.length; i++) {
            ImageView mark = row(packages(a), i).findViewById(R.id.iv_select);
            // The drawable's source resource shows that only the chosen row is marked selected.
            assertEquals(i == 1 ? R.drawable.selected : R.drawable.not_selected, shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void payRefusesNoAmountStaysUnpaidAndRaisesTheLevelOnlyWhenPaid() {
        String phone = loggedIn();
        Activity_BusinessPayDeposit a = deposit();
        payWithAlipay(a);
        // With no package chosen the amount is empty, so payment is refused with a toast.
        waitForToast("充值金额需要大于0元!");

        choose(a, 0);
        payWithAlipay(a);
        // PayTask has not been told to answer paid, so after settling the screen stays open and
        // the level is still 1.
        settle(1500);
        assertFalse(a.isFinishing());
        assertEquals(1, server.info(phone).get("BusinessLevel").getAsInt());

        PayTask.answerPaid(true);
        payWithAlipay(a);
        waitFor(a::isFinishing);
        JsonObject info = server.info(phone);
        assertEquals(2, info.get("BusinessLevel").getAsInt());
        assertEquals(500, info.get("Deposit").getAsDouble(), 0);
        // Building without extras and then recreating shows that the rebuilt screen loads the paid
        // 500 package and its level again.
        ActivityController<Activity_BusinessPayDeposit> c = Robolectric.buildActivity(Activity_BusinessPayDeposit.class).setup();
        loaded(c.get());
        Activity_BusinessPayDeposit again = loaded(c.recreate().get());   // rebuilt by the system, e.g. on rotation
        assertEquals("500", text(again, R.id.txt_title1));
        assertEquals("中级", text(again, R.id.txt_level1));
    }

    @Test
    public void refundReturnsTheDepositAndIsRefusedWithoutOne() {
        String phone = loggedIn(), token = server.login(phone);
        depositPaid(token);
        // The account is bound before opening the refund screen, so it shows the account right
        // away.
        api(token, "/api/Consumer/Addzfb", "Name", "王五", "CardNum", "wangwu@example.com");
        Activity_BusinessPayDeposit a = deposit();
        click(a, R.id.tv_right_text);
        Intent i = waitForStarted(a, Activity_BusinessRefundDeposit.class);
        Activity_BusinessRefundDeposit r = start(Activity_BusinessRefundDeposit.class, i);
        waitFor(() -> text(r, R.id.txt_account).equals("wangwu@example.com"));
        assertEquals("退还保证金", text(r, R.id.tv_title));
        assertEquals("已购买500元保证金", text(r, R.id.txt_purchased_deposit));
        click(r, R.id.btn_refund);
        waitForToast("保证金已退还");
        JsonObject info = server.info(phone);
        assertEquals(1, info.get("BusinessLevel").getAsInt());
        assertEquals(0, info.get("Deposit").getAsDouble(), 0);
        // The deposit is now 0, so a second refund is refused.
        click(r, R.id.btn_refund);
        waitForToast("您当前没有缴纳保证金");

        Activity_BusinessPayDeposit none = deposit();
        // Clearing the toasts makes the wait below see a new toast rather than the identical one
        // from before.
        ShadowToast.reset();
        click(none, R.id.tv_right_text);
        waitForToast("您当前没有缴纳保证金");
        assertNull(shadowOf(none).getNextStartedActivity());

        // the 1000 package: the screen shows what was paid
        notifyPaid(api(token, "/api/Business/BusinessOrder", "lv", "3", "PayType", "0").get("Result").getAsString());
        Activity_BusinessRefundDeposit thousand = start(Activity_BusinessRefundDeposit.class, i);
        waitFor(() -> text(thousand, R.id.txt_purchased_deposit).equals("已购买1000元保证金"));
    }

    @Test
    public void tapsWhoseRepliesFailedDoNotCrash() {
        loggedIn();
        asMerchant(true);
        // The "/down" prefix makes every request fail, so the screens run without any reply data.
        System.setProperty("api.base", server.url() + "/down");   // every request fails
        Activity_BusinessPayDeposit a = start(Activity_BusinessPayDeposit.class);
        waitForToast("网络连接失败，请稍后重试");
        click(a, R.id.tv_right_text);
        // With no deposit loaded, tapping the refund link starts nothing and does not crash.
        assertNull(shadowOf(a).getNextStartedActivity());

        ShadowToast.reset();
        Activity_BusinessRefundDeposit r = start(Activity_BusinessRefundDeposit.class);
        waitForToast("网络连接失败，请稍后重试");
        click(r, R.id.txt_account);   // the label's hint: 点击绑定支付宝账号
        // With no account loaded, the label opens the binding dialog, shown by its name field.
        assertNotNull(latestDialog().findViewById(R.id.et_zfb_name));
    }

    @Test
    public void refundScreenBindsTheAlipayAccountAndShowsItForChanging() {
        String phone = loggedIn(), token = server.login(phone);
        depositPaid(token);
        asMerchant(true);
        // Passes BusinessLevel 2 as the pay screen would when opening the refund screen.
        Intent i = new Intent(context(), Activity_BusinessRefundDeposit.class).putExtra("BusinessLevel", 2);
        Activity_BusinessRefundDeposit r = start(Activity_BusinessRefundDeposit.class, i);
        waitFor(() -> text(r, R.id.txt_account).equals("未绑定支付宝账号"));
        click(r, R.id.txt_account);
        Dialog bind = latestDialog();
        ((EditText) bind.findViewById(R.id.et_zfb_name)).setText("赵六");
        clickIn(bind, R.id.txt_sure);
        // A name without an account number is refused and the dialog stays open.
        waitForToast("用户名或账号为空");
        ((EditText) bind.findViewById(R.id.et_zfb_count)).setText("zhaoliu@example.com");
        clickIn(bind, R.id.txt_sure);
        waitFor(() -> text(r, R.id.txt_account).equals("zhaoliu@example.com"));
        // On success the dialog closes and the server stores the account as CardNum.
        assertFalse(bind.isShowing());
        assertEquals("zhaoliu@example.com", server.info(phone).get("CardNum").getAsString());

        click(r, R.id.txt_account);
        Dialog shown = latestDialog();
        // A bound account opens a display dialog; its confirm button then opens the editable
        // binding dialog.
        assertEquals("zhaoliu@example.com", text(shown.getWindow().getDecorView(), R.id.tv_zfb_name));
        clickIn(shown, R.id.txt_sure);
        assertTrue(latestDialog().isShowing() && latestDialog().findViewById(R.id.et_zfb_name) != null);
    }
}
