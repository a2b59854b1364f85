/*
 * Robolectric tests of the wallet screens. Each test first builds its data on the test server
 * through the same API paths the app uses (login, paid recharges, paid and served orders, an
 * Alipay binding). It then starts the activity, waits for the loaded views or toasts, and checks
 * both the screen and the user's record read back with server.info. The data must be in place
 * before wallet() starts the activity, since the balance and the first page of records load then.
 * The merchant role and the Alipay payment answer are static state that WalletTestCase resets
 * after each test, so asMerchant and PayTask.answerPaid must be called before the screen that
 * reads them.
 */
package com.pelvanor.airon.singleshear.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_AccountCenter;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessPayDeposit;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Msg;
import com.pelvanor.airon.singleshear.ui.activity.Activity_MsgDetail;
import com.pelvanor.airon.singleshear.ui.activity.Activity_PayAndIncomeDetail;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Recharge;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Withdraw;
import com.pelvanor.airon.singleshear.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 7: wallet and merchant income, fund records, Alipay account, recharge, withdraw, messages. */
public class WalletTest extends WalletTestCase {

    /** Opens the wallet as Home's menu does: Bundle "type" 1 for the merchant, else 0. */
    private static Activity_AccountCenter wallet() {
        // The "type" extra follows the static Is_Merchant flag, so asMerchant must run before this
        // call for the merchant view (title 商家收入, no recharge button) to open.
        Intent i = new Intent(context(), Activity_AccountCenter.class);
        i.putExtra("type", BaseAppActivity.Is_Merchant ? 1 : 0);
        Activity_AccountCenter a = start(Activity_AccountCenter.class, i);
        // Returns only once Re_header is visible; the callers read txt_amount right after, so they
        // rely on the loaded reply being shown by then.
        waitFor(() -> a.findViewById(R.id.Re_header).getVisibility() == View.VISIBLE);
        return a;
    }

    private static RecyclerView funds(Activity_AccountCenter a, int rows) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits for an exact count, so a page with more or fewer rows than expected does not pass
        // this wait.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        // Idling lays out the new rows, so row() finds the visible ones through
        // findViewHolderForAdapterPosition instead of binding them afresh.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    /**
     * Balance and paging are checked first, and then a refresh that fails is shown to clear the
     * list.
     */
    @Test
    public void walletShowsBalanceAndPagesFundRecordsNewestFirst() {
        String token = server.login(loggedIn());
        // Twelve paid recharges of 1.00 to 12.00, made in that order: the newest is 12.00, and
        // their sum 1 + 2 + ... + 12 = 78 is the balance checked below.
        for (int i = 1; i <= 12; i++) rechargePaid(token, i);
        Activity_AccountCenter a = wallet();
        assertEquals("我的钱包", text(a, R.id.tv_title));
        assertEquals("78.00", text(a, R.id.txt_amount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_recharge).getVisibility());
        // With the merchant flag off, the wallet shows recharge but not withdraw; the merchant
        // test below hides recharge and uses withdraw.
        assertEquals(View.GONE, a.findViewById(R.id.btn_withdraw).getVisibility());
        // The first page holds 10 of the 12 records, newest first, so row 0 is the 12.00 recharge.
        RecyclerView list = funds(a, 10);
        assertEquals("+12.00", text(row(list, 0), R.id.txt_amount));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));   // the refresh header closes
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoLoadMore();
        // The second page adds the remaining 2, making 12; row 11 is the oldest, the 1.00
        // recharge, which row() binds afresh if it is off screen.
        funds(a, 12);
        assertEquals("+1.00", text(row(list, 11), R.id.txt_amount));

        // a refresh whose reply fails leaves no old row on screen (a tap on one would index an empty list)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));   // the footer closes
        // Rows must be on screen before the failing refresh, or the 0 checked at the end would
        // prove nothing.
        assertTrue(list.getChildCount() > 0);
        // Points the app's API base at a prefix that answers no API call, so the refresh's request
        // fails and the app shows the network-failure toast awaited below.
        System.setProperty("api.base", server.url() + "/gone");
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoRefresh();
        waitForToast("网络连接失败，请稍后重试");
        // A short idle lets the emptied list be laid out before its child count is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
    }

    /**
     * One income record and one expense record open the same detail screen, which differs in
     * title, sign, colour and labels.
     */
    @Test
    public void fundRecordDetailIsIncomeOrExpenseByType() {
        String phone = loggedIn(), token = server.login(phone);
        rechargePaid(token, 5);
        // A 10.00 order paid by this user to a new merchant; it is the newer record, so row 0 is
        // the expense and row 1 the 5.00 recharge.
        paidOrder(token, server.login(newPhone()));
        Activity_AccountCenter a = wallet();
        RecyclerView list = funds(a, 2);

        row(list, 0).performClick();
        // Robolectric records the started intent without launching it, so the detail screen is
        // built here from that intent; row 1 below is opened the same way.
        Activity_PayAndIncomeDetail expense = start(Activity_PayAndIncomeDetail.class, waitForStarted(a, Activity_PayAndIncomeDetail.class));
        assertEquals("支出详情", text(expense, R.id.tv_title));
        assertEquals("-10.00", text(expense, R.id.txt_amount));
        // Expense amounts are drawn in colorFFDA44, and the income record below in colorFF525E.
        assertEquals(context().getColor(R.color.colorFFDA44), ((TextView) expense.findViewById(R.id.txt_amount)).getCurrentTextColor());
        assertEquals("支出", text(expense, R.id.txt_content_1));
        assertEquals("订单支付", text(expense, R.id.txt_content_4));

        row(list, 1).performClick();
        Activity_PayAndIncomeDetail income = start(Activity_PayAndIncomeDetail.class, waitForStarted(a, Activity_PayAndIncomeDetail.class));
        assertEquals("收入详情", text(income, R.id.tv_title));
        assertEquals("+5.00", text(income, R.id.txt_amount));
        assertEquals(context().getColor(R.color.colorFF525E), ((TextView) income.findViewById(R.id.txt_amount)).getCurrentTextColor());
        assertEquals("充值", text(income, R.id.txt_content_1));
        assertEquals("充值", text(income, R.id.txt_content_4));
        assertFalse(text(income, R.id.txt_content_3).isEmpty());
    }

    /**
     * The bind dialog checks the name before the account: with both empty only 用户名为空 shows, and
     * 账号为空 shows only after the name is filled in.
     */
    @Test
    public void bindAlipayAccountThenShowItForReplacing() {
        String phone = loggedIn();
        Activity_AccountCenter a = wallet();
        click(a, R.id.tv_right_text);
        Dialog bind = latestDialog();
        clickIn(bind, R.id.txt_sure);
        waitForToast("用户名为空");
        ((EditText) bind.findViewById(R.id.et_zfb_name)).setText("张三");
        clickIn(bind, R.id.txt_sure);
        waitForToast("账号为空");
        ((EditText) bind.findViewById(R.id.et_zfb_count)).setText("zhangsan@example.com");
        clickIn(bind, R.id.txt_sure);
        waitForToast("绑定成功");
        assertFalse(bind.isShowing());
        // The name typed in the dialog is stored on the server as the user's ZFBName.
        assertEquals("张三", server.info(phone).get("ZFBName").getAsString());

        Activity_AccountCenter again = wallet();
        click(again, R.id.tv_right_text);
        Dialog shown = latestDialog();
        // Once an account is bound, the dialog opened from tv_right_text shows it in tv_zfb_name:
        // the account typed above, not the name.
        assertEquals("zhangsan@example.com", text(shown.getWindow().getDecorView(), R.id.tv_zfb_name));
        clickIn(shown, R.id.txt_sure);   // replace: the bind dialog follows
        // latestDialog() is read twice; both calls give the newest dialog, which must be the bind
        // dialog (it has et_zfb_name) and must be showing.
        assertTrue(latestDialog().findViewById(R.id.et_zfb_name) != null && latestDialog().isShowing());
    }

    /**
     * The amount "." is refused before any payment starts. With PayTask answering unpaid, 50
     * leaves the screen open and Money at 0; answering paid finishes the screen and credits 50.
     */
    @Test
    public void rechargeAnsweredUnpaidStaysOpenAndPaidClosesAndCredits() {
        String phone = loggedIn();
        Activity_AccountCenter a = wallet();
        click(a, R.id.btn_recharge);
        Activity_Recharge r = start(Activity_Recharge.class, waitForStarted(a, Activity_Recharge.class));
        ((EditText) r.findViewById(R.id.et_amount)).setText(".");
        click(r, R.id.btn_confirm_recharge);
        waitForToast("请输入正确的充值金额");
        ((EditText) r.findViewById(R.id.et_amount)).setText("50");
        click(r, R.id.btn_confirm_recharge);
        // 1500 ms lets the unpaid payment attempt finish before the screen and the server are
        // checked.
        settle(1500);
        assertFalse(r.isFinishing());
        assertEquals(0, server.info(phone).get("Money").getAsDouble(), 0);

        // From here PayTask answers paid; resetRoleAndPayment turns this back to false after the
        // test.
        PayTask.answerPaid(true);
        click(r, R.id.btn_confirm_recharge);
        waitFor(r::isFinishing);
        assertEquals(50, server.info(phone).get("Money").getAsDouble(), 0);
        Activity_AccountCenter back = wallet();
        assertEquals("50.00", text(back, R.id.txt_amount));
        // Exactly one record: the unpaid attempt added none, only the paid 50.00 recharge did.
        assertEquals("+50.00", text(row(funds(back, 1), 0), R.id.txt_amount));
    }

    /**
     * Only the WXPayEntryActivity answer decides the outcome: a cancelled PayResp leaves the
     * recharge open, and ERR_OK finishes both the recharge and the entry activity.
     */
    @Test
    public void rechargeByWeChatClosesOnlyOnWeChatsPaidAnswer() {
        loggedIn();
        Activity_Recharge r = start(Activity_Recharge.class);
        click(r, R.id.lin_select_WeChatPay);
        // The WeChat row's icon must be the selected drawable before paying, which shows the
        // choice took effect.
        assertEquals(R.drawable.selected, shadowOf(((ImageView) r.findViewById(R.id.iv_WeXin)).getDrawable()).getCreatedFromResId());
        ((EditText) r.findViewById(R.id.et_amount)).setText("30");
        click(r, R.id.btn_confirm_recharge);
        settle(500);
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Each answer goes through a new WXPayEntryActivity with onResp called directly; the same
        // PayResp is reused with only errCode changed.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(answer);
        settle(100);
        assertFalse(r.isFinishing());
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        wx.onResp(answer);
        waitFor(r::isFinishing);
        assertTrue(wx.isFinishing());
    }

    /**
     * Two served orders earn 2 × 10.00 = 20.00 of merchant income. Withdrawing 4.30 and then the
     * shown 15.70 brings BusinessMoney to 0.
     */
    @Test
    public void merchantIncomeWithdrawsToAlipay() {
        String phone = loggedIn(), token = server.login(phone);
        api(token, "/api/Consumer/Addzfb", "Name", "李四", "CardNum", "lisi@example.com");
        earn(token);
        earn(token);
        // The role is set after the data is made and before wallet(), which reads it into the
        // "type" extra.
        asMerchant(true);
        Activity_AccountCenter a = wallet();
        assertEquals("商家收入", text(a, R.id.tv_title));
        assertEquals("20.00", text(a, R.id.txt_amount));
        assertEquals(View.GONE, a.findViewById(R.id.btn_recharge).getVisibility());
        // Only the start of Activity_BusinessPayDeposit is checked; its intent is not opened.
        click(a, R.id.btn_to_go);
        waitForStarted(a, Activity_BusinessPayDeposit.class);

        click(a, R.id.btn_withdraw);
        Activity_Withdraw w = start(Activity_Withdraw.class, waitForStarted(a, Activity_Withdraw.class));
        // The balance loads after the screen opens, so the test waits for it rather than reading
        // it at once.
        waitFor(() -> text(w, R.id.txt_balance).equals("20.00"));
        assertEquals("李四 lisi@example.com", text(w, R.id.txt_account));
        ((EditText) w.findViewById(R.id.et_amount)).setText(".");
        click(w, R.id.btn_withdraw);
        waitForToast("请输入正确的提现金额");
        ((EditText) w.findViewById(R.id.et_amount)).setText("4.3");
        click(w, R.id.btn_withdraw);
        waitForToast("提现成功");
        assertTrue(w.isFinishing());
        // 20.00 − 4.30 leaves 15.7; the server value is a double, so it is compared within 1e-9.
        assertEquals(15.7, server.info(phone).get("BusinessMoney").getAsDouble(), 1e-9);

        Activity_AccountCenter back = wallet();
        assertEquals("15.70", text(back, R.id.txt_amount));
        // Three records now: the two earnings, and at row 0 the newest, the −4.30 withdraw.
        assertEquals("-4.30", text(row(funds(back, 3), 0), R.id.txt_amount));
        // the whole remaining balance, as shown
        ShadowToast.reset();
        // The recorded toasts were cleared just before this click, so the wait for 提现成功 below
        // needs a new toast and is not met by the first withdraw's.
        click(back, R.id.btn_withdraw);
        Activity_Withdraw all = start(Activity_Withdraw.class, waitForStarted(back, Activity_Withdraw.class));
        waitFor(() -> text(all, R.id.txt_balance).equals("15.70"));
        ((EditText) all.findViewById(R.id.et_amount)).setText("15.7");
        click(all, R.id.btn_withdraw);
        waitForToast("提现成功");
        // Withdrawing exactly the shown 15.7 is accepted and brings BusinessMoney to 0.
        assertEquals(0, server.info(phone).get("BusinessMoney").getAsDouble(), 1e-9);
        // 今日收入: the two orders served today, withdraws aside
        Activity_Home home = start(Activity_Home.class, new Intent(context(), Activity_Home.class)
                .putExtra("entity", new Gson().fromJson(server.info(phone), Entity_UserInfo.ResultBean.class)));
        // Home gets the user as its "entity" extra, built from server.info through Gson into
        // Entity_UserInfo.ResultBean, and the wait is for txt_income to show the amount.
        waitFor(() -> text(home, R.id.txt_income).equals("20.00"));
        assertEquals("今日收入", text(home, R.id.txt_menu_title));
    }

    /**
     * One earning gives 10.00; each refused amount shows its own toast, and nothing reaches the
     * server.
     */
    @Test
    public void withdrawRefusesEmptyZeroAndNegative() {
        String phone = loggedIn();
        earn(server.login(phone));
        asMerchant(true);
        Activity_Withdraw w = start(Activity_Withdraw.class);
        waitFor(() -> text(w, R.id.txt_balance).equals("10.00"));
        // No Alipay account is bound in this test, so the account line shows 未绑定支付宝账号.
        assertEquals("未绑定支付宝账号", text(w, R.id.txt_account));
        EditText amount = w.findViewById(R.id.et_amount);
        // Pairs of input and expected toast: empty, zero and negative each have their own message.
        String[][] refusals = {{"", "请先填写提现金额"}, {"0", "提现金额不能为0！"}, {"-3", "提现金额不可为负数，请重新输入！"}};
        for (String[] r : refusals) {
            amount.setText(r[0]);
            click(w, R.id.btn_withdraw);
            waitForToast(r[1]);
        }
        // After the refusals the screen stays open, and BusinessMoney keeps its 10.00.
        settle(300);
        assertFalse(w.isFinishing());
        assertEquals(10, server.info(phone).get("BusinessMoney").getAsDouble(), 0);
    }

    /**
     * A taken order gives the consumer one unread message. Opening it marks it read on the server,
     * and a refresh then shows the grey dot.
     */
    @Test
    public void messagesListAndReadOne() {
        String consumer = server.login(loggedIn());
        paidOrder(consumer, server.login(newPhone()));   // taken: the consumer gets "商家已接单"
        Activity_Msg m = start(Activity_Msg.class);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        // Exactly one message is expected, the one the order produced.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("消息通知", text(m, R.id.tv_title));
        assertEquals("商家已接单", text(row(list, 0), R.id.txt_title));
        ImageView dot = row(list, 0).findViewById(R.id.Img_status);
        // a_sh_round10d_ffda44 is the dot of a message not yet read.
        assertEquals(R.drawable.a_sh_round10d_ffda44, shadowOf(dot.getDrawable()).getCreatedFromResId());

        row(list, 0).performClick();
        Activity_MsgDetail d = start(Activity_MsgDetail.class, waitForStarted(m, Activity_MsgDetail.class));
        assertEquals("消息内容", text(d, R.id.tv_title));
        assertEquals("商家已接单", text(d, R.id.txt_title));
        assertTrue(text(d, R.id.txt_content).contains("已被商家"));
        assertFalse(text(d, R.id.txt_create_time).isEmpty());
        // After the detail is opened, the server's first message reports Type 1; the wait polls
        // UserMsg until it does.
        waitFor(() -> {
            JsonObject msg = api(consumer, "/api/Consumer/UserMsg").getAsJsonObject("Result").getAsJsonArray("list").get(0).getAsJsonObject();
            return msg.get("Type").getAsInt() == 1;
        });

        // As before the load-more above, the earlier header must have closed before autoRefresh
        // can run again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) m.findViewById(R.id.smartRefresh)).autoRefresh();
        waitFor(() -> {
            // The holder may be null while the refreshed list is rebound, so the check allows that
            // and waits for a_sh_round10d_cfcfcf, the dot of a read message.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h != null && shadowOf(((ImageView) h.itemView.findViewById(R.id.Img_status)).getDrawable())
                    .getCreatedFromResId() == R.drawable.a_sh_round10d_cfcfcf;
        });
    }
}
