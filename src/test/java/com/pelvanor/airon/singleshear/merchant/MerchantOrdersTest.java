/*
 * Robolectric tests of the merchant's order work, on the tabs inside Home and on the order detail
 * screen. Each test plays the consumer's side straight against the server (order, pay), logs the
 * merchant in, then drives the nested tab fragments or the detail screen. It checks rows, toasts,
 * started intents and the server's order Type. page() finds the two-level fragments by their
 * "type" arguments, and row() finds a row by its phone text. The default time zone is set before
 * and restored after each test, because the countdown compares the server's pick time with the
 * device clock.
 */
package com.pelvanor.airon.singleshear.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.cytador.tools.MyEventBus;
import com.loopj.android.http.AsyncHttpClient;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessOrderDetails;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.pelvanor.airon.singleshear.ui.fragment.Fragment_BusinessOrder;
import com.pelvanor.airon.singleshear.ui.fragment.Fragment_BusinessTab;
import com.pelvanor.airon.singleshear.utils.Config;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

/** Merchant order jobs: the tabs inside Home (list, take, decline, arrive, call, open) and the order detail. */
public class MerchantOrdersTest extends MerchantTestCase {
    /**
     * WAITING and TAKEN are both the server's order Type and Home's tab index; arriving moves Type
     * to 2. HAIRCUT and MUTUAL are added to the tab to form the sub-page's type argument.
     */
    private static final int WAITING = 0, TAKEN = 1, HAIRCUT = 0, MUTUAL = 1;
    private TimeZone zone;

    @Before
    public void chinaTime() {
        // The previous default is kept so that resetZone can put it back and later tests run in
        // their usual zone.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));   // the server's and the device's zone
    }

    @After
    public void resetZone() {
        TimeZone.setDefault(zone);
    }

    // ---- the other side's steps, straight to the server ----

    /** A consumer's new order (haircut or mutual aid) at an address named after the phone. */
    static String order(String consumerToken, String phone, int kind) throws Exception {
        // Result is the new order's id. The address embeds the phone so that each test can assert
        // its own row, and the coordinates are the ones the navigation test converts.
        return api(consumerToken, kind == HAIRCUT ? "/api/Consumer/AddOrder" : "/api/Consumer/AddHZOrder", "Adress", "海曙区" + phone + "号",
                "Brif", "搬家", "Price", "30", "Hours", "2", "OrderLat", "29.8778", "OrderLng", "121.6509").get("Result").getAsString();
    }

    /** The consumer pays with Alipay, which answers paid only for this call. */
    static void pay(String consumerToken, String id) throws Exception {
        // The Result is the order string that is handed to PayTask.
        String orderInfo = api(consumerToken, "/api/Consumer/OrderPay", "orderid", id, "PayType", "0").get("Result").getAsString();
        PayTask.answerPaid(true);
        try {
            new PayTask(null).payV2(orderInfo, true);
        } finally {
            // Turned off in finally, so that a throwing payV2 still leaves later payments
            // unanswered.
            PayTask.answerPaid(false);
        }
    }

    static int state(String id) {
        // The server's Type for the order: 0 waiting, 1 taken, 2 arrived, as the tests use it.
        return server.order(id).get("Type").getAsInt();
    }

    // ---- driving the screens ----

    /** Home's tab (0 waiting, 1 taken, 2 done) and its sub-page (0 haircut, 1 mutual aid). */
    static Fragment_BusinessOrder page(Activity_Home home, int tab, int kind) {
        // Two levels are searched: Home's fragment whose type matches the tab, then that tab's
        // child whose type is tab + kind. For example, TAKEN with MUTUAL gives type 2. Searching
        // only inside the matching tab keeps WAITING+MUTUAL and TAKEN+HAIRCUT, both type 1, apart.
        for (Fragment t : home.getSupportFragmentManager().getFragments()) {
            if (t instanceof Fragment_BusinessTab && t.getArguments().getInt("type") == tab) {
                for (Fragment f : t.getChildFragmentManager().getFragments()) {
                    if (f.getArguments().getInt("type") == tab + kind) return (Fragment_BusinessOrder) f;
                }
            }
        }
        throw new AssertionError("no page " + tab + "/" + kind);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** The row of the customer with this phone ("电话:<phone>"), or null. */
    static View row(Fragment f, String phone) {
        // Only attached children are checked, so a row scrolled out of view is reported as null.
        RecyclerView rv = list(f);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (((TextView) r.findViewById(R.id.txt_tel)).getText().toString().equals("电话:" + phone)) return r;
        }
        return null;
    }

    static View waitForRow(Fragment f, String phone) {
        // After the poll the row is looked up again, so the caller gets the view bound at that
        // moment.
        waitFor(() -> row(f, phone) != null);
        return row(f, phone);
    }

    /** The detail as the list starts it (extra "OrderID"), loaded. */
    static ActivityController<Activity_BusinessOrderDetails> detail(String id) {
        Intent i = new Intent(context(), Activity_BusinessOrderDetails.class).putExtra("OrderID", id);
        ActivityController<Activity_BusinessOrderDetails> c = Robolectric.buildActivity(Activity_BusinessOrderDetails.class, i).setup();
        // Waits until the tel field shows a number beginning with 1, taken as the sign that the
        // order has been loaded.
        waitFor(() -> text(c.get(), R.id.txt_tel).startsWith("电话:1"));
        return c;
    }

    static String countdown(Activity a) {
        return text(a, R.id.tv_order_status);
    }

    /** A merchant (logged in to the app) with a customer's order taken and paid. */
    String[] takenPaid(int kind) throws Exception {
        // The customer logs in first; the merchant logs in after the order exists.
        String customer = newPhone(), ct = server.login(customer);
        String id = order(ct, customer, kind);
        String me = loggedIn();
        api(token(), "/api/Business/BusinessPickOrder", "OrderID", id);
        // Payment comes after the pick, giving an order that is both taken and paid, which the
        // detail requires.
        pay(ct, id);
        // Callers index this array as 0 the order id, 1 the customer's phone, 2 the customer's
        // token, 3 the merchant's phone.
        return new String[]{id, customer, ct, me};
    }

    // ---- the jobs ----

    @Test
    public void waitingTabListsOrdersByTypeAndReloadsOnANewOrder() throws Exception {
        String customer = newPhone(), ct = server.login(customer);
        order(ct, customer, HAIRCUT);
        order(ct, customer, MUTUAL);
        Activity_Home h = merchantHome(loggedIn());
        // each tab opens on its second page (互助), its segment marked
        View tab = page(h, WAITING, HAIRCUT).getParentFragment().getView();
        // Item 1 of the inner pager is the mutual-aid page.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(((ViewGroup) tab.findViewById(R.id.tl_3)).getChildAt(1).isSelected());

        View haircut = waitForRow(page(h, WAITING, HAIRCUT), customer);
        assertEquals("尽快到达", text(haircut, R.id.txt_status));
        assertEquals("地址:海曙区" + customer + "号 ", text(haircut, R.id.txt_address));
        assertEquals(View.VISIBLE, haircut.findViewById(R.id.btn_take_order).getVisibility());
        View mutual = waitForRow(page(h, WAITING, MUTUAL), customer);
        assertEquals("服务:搬家", text(mutual, R.id.txt_service));
        // A price of 30 sent as text is shown as 30.0.
        assertEquals("30.0 元 等待付款中...", text(mutual, R.id.txt_amount));
        // The waiting order must not appear under the taken tab.
        assertNull(row(page(h, TAKEN, HAIRCUT), customer));

        // a new order's push (Config.HasNewOrder) reloads the list
        String other = newPhone();
        order(server.login(other), other, HAIRCUT);
        // The order already exists on the server, so the reload this post starts finds it.
        EventBus.getDefault().post(new MyEventBus(Config.HasNewOrder));
        waitForRow(page(h, WAITING, HAIRCUT), other);
    }

    @Test
    public void aListReplyLandingAfterThePageIsGoneIsDropped() throws Exception {
        Activity_Home h = merchantHome(loggedIn());
        Fragment_BusinessOrder waiting = page(h, WAITING, HAIRCUT);
        ThreadPoolExecutor requests = requestPool();
        // All earlier requests must finish first, so that the only reply in flight later comes
        // from the post below.
        waitFor(() -> requests.getCompletedTaskCount() == requests.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new MyEventBus(Config.HasNewOrder));   // the pages ask for their lists again
        while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);   // a reply is on its way to the main looper
        // commitNow removes the page synchronously, so its view is already gone when the reply
        // reaches the looper.
        waiting.getParentFragmentManager().beginTransaction().remove(waiting).commitNow();
        assertNull(waiting.getView());
        waitFor(() -> requests.getCompletedTaskCount() == requests.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();   // the page's late reply runs: nothing throws
    }

    /** The pool the app's requests run on (HttpTikTClient's AsyncHttpClient). */
    static ThreadPoolExecutor requestPool() throws Exception {
        // get(null) reads a static field; the executor is cast so the test can compare completed
        // and submitted task counts.
        Field client = Class.forName("com.cytador.base.HttpTikTClient").getDeclaredField("client");
        client.setAccessible(true);
        return (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPagesAndARefreshEmptiesTheList() throws Exception {
        String customer = newPhone(), ct = server.login(customer);
        // Pages of 10 make 21 orders load as 10, then 20, then 21.
        String[] ids = new String[21];
        for (int i = 0; i < ids.length; i++) ids[i] = order(ct, customer, HAIRCUT);
        String me = loggedIn();   // after the orders, so no new-order push refreshes the list midway
        for (String id : ids) api(token(), "/api/Business/BusinessPickOrder", "OrderID", id);
        Fragment_BusinessOrder taken = page(merchantHome(me), TAKEN, HAIRCUT);
        RecyclerView rv = list(taken);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // With the last row in view, an upward drag is taken as a pull-up instead of a scroll.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = taken.getView();
        long t = SystemClock.uptimeMillis();
        // The finger moves up 250 px over 60 ms: DOWN at 300, MOVE at 250 and 150, UP at 50, each
        // 20 ms apart and sharing down time t.
        float[] ys = {300, 250, 150, 50};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        // once the footer has closed, pulling up again loads page 3
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Returns true only if the layout accepted the pull-up, which it does once the footer has
        // closed.
        assertTrue(((SmartRefreshLayout) rv.getParent()).autoLoadMore());
        waitFor(() -> rv.getAdapter().getItemCount() == 21);

        // scrolling while a refresh runs: the cleared rows are gone from the list, page 1 comes back
        EventBus.getDefault().post(new MyEventBus(Config.BusinessRefresh));
        // The scroll runs while the refresh has emptied the adapter; the test requires it not to
        // fail and page 1 to return.
        rv.scrollBy(0, -3000);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void takingAnOrderMovesItToTheTakenTab() throws Exception {
        String customer = newPhone();
        String id = order(server.login(customer), customer, HAIRCUT);
        String me = loggedIn();
        Activity_Home h = merchantHome(me);
        Fragment_BusinessOrder waiting = page(h, WAITING, HAIRCUT);

        waitForRow(waiting, customer).findViewById(R.id.btn_take_order).performClick();
        waitForToast("接单成功");
        // The server's state confirms the take, separately from the toast.
        assertEquals(TAKEN, state(id));
        // The order's BusinessID becomes the merchant's ID.
        assertEquals(server.info(me).get("ID").getAsString(), server.order(id).get("BusinessID").getAsString());
        // the list reloads at once, maybe before the server took it; the pager settling posts Config.BusinessRefresh
        EventBus.getDefault().post(new MyEventBus(Config.BusinessRefresh));
        waitFor(() -> row(waiting, customer) == null);
        View taken = waitForRow(page(h, TAKEN, HAIRCUT), customer);
        assertTrue(text(taken, R.id.txt_amount).endsWith("5 分钟内确认订单 等待付款中..."));
        // A taken order hides the block shown while it waits.
        assertEquals(View.GONE, taken.findViewById(R.id.lin_wait_order).getVisibility());
    }

    @Test
    public void detailIsRefusedForAnUntakenOrUnpaidOrder() throws Exception {
        String customer = newPhone(), ct = server.login(customer);
        // This order is never taken.
        String waitingId = order(ct, customer, MUTUAL);
        String unpaid = newPhone();
        String unpaidId = order(server.login(unpaid), unpaid, MUTUAL);
        String me = loggedIn();
        // This order is taken but never paid.
        api(token(), "/api/Business/BusinessPickOrder", "OrderID", unpaidId);
        Activity_Home h = merchantHome(me);

        waitForRow(page(h, WAITING, MUTUAL), customer).performClick();
        waitForToast("订单尚未接单!");
        waitForRow(page(h, TAKEN, MUTUAL), unpaid).performClick();
        waitForToast("用户未支付!");
        // Neither refusal starts the detail.
        assertNull(shadowOf(h).getNextStartedActivity());
        // Opening the waiting row doesn't change the order on the server.
        assertEquals(WAITING, state(waitingId));
    }

    @Test
    public void openingAPaidTakenOrderShowsItsDetailAndCountdown() throws Exception {
        String[] o = takenPaid(HAIRCUT);
        Activity_Home h = merchantHome(o[3]);
        waitForRow(page(h, TAKEN, HAIRCUT), o[1]).performClick();
        Intent started = waitForStarted(h, Activity_BusinessOrderDetails.class);
        assertEquals(o[0], started.getStringExtra("OrderID"));

        // The detail is built from the exact intent the list produced.
        Activity d = Robolectric.buildActivity(Activity_BusinessOrderDetails.class, started).setup().get();
        waitFor(() -> text(d, R.id.txt_tel).equals("电话:" + o[1]));
        assertEquals("订单详情", text(d, R.id.tv_title));
        assertEquals("已接单，正在前往约定地点", text(d, R.id.txt_status));
        assertEquals("地址:海曙区" + o[1] + "号 ", text(d, R.id.txt_address));
        // The pick has only just happened, so one hour minus a few seconds, or exactly 01:00:00,
        // is accepted.
        assertTrue(countdown(d), countdown(d).matches("接单后1小时内到达,订单剩余时间:(00:59:[0-5]\\d|01:00:00)"));
    }

    @Test
    public void countdownKeepsTickingAfterTheDialerAndReportsTheTimeout() throws Exception {
        String[] o = takenPaid(HAIRCUT);
        ActivityController<Activity_BusinessOrderDetails> c = detail(o[0]);
        String before = countdown(c.get());
        c.pause().stop();   // the dialer or a map app in front (the countdown reads the wall clock)
        // A real sleep, because the countdown reads the wall clock and not the looper's clock;
        // after more than a second the text must differ.
        Thread.sleep(1100);
        c.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, countdown(c.get()));
        assertTrue(countdown(c.get()).startsWith("接单后1小时内到达,订单剩余时间:00:59:"));

        // picked more than an hour ago
        server.backdatePick(o[0], 61);
        // A fresh detail reads the backdated pick time.
        Activity late = detail(o[0]).get();
        assertEquals("接单后1小时内到达，订单超时！", countdown(late));
    }

    @Test
    public void declineATakenOrderFromTheList() throws Exception {
        String[] o = takenPaid(HAIRCUT);
        Activity_Home h = merchantHome(o[3]);
        waitForRow(page(h, TAKEN, HAIRCUT), o[1]).findViewById(R.id.btn_unable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        waitForToast("已取消该订单");
        // Declining puts the order back to waiting and clears its BusinessID.
        assertEquals(WAITING, state(o[0]));
        assertEquals("", server.order(o[0]).get("BusinessID").getAsString());
    }

    @Test
    public void arriveFromTheList() throws Exception {
        String[] o = takenPaid(MUTUAL);
        Activity_Home h = merchantHome(o[3]);
        Fragment_BusinessOrder taken = page(h, TAKEN, MUTUAL);
        View r = waitForRow(taken, o[1]);
        // The button's label before arriving.
        assertEquals("商家已到达", text(r, R.id.btn_arrived));
        r.findViewById(R.id.btn_arrived).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        waitFor(() -> state(o[0]) == 2);
        // The row is looked up again on every poll, because the reload may bind new views.
        waitFor(() -> row(taken, o[1]) != null && text(row(taken, o[1]), R.id.btn_arrived).equals("等待客人确认,完成订单"));
    }

    @Test
    public void arriveFromTheDetail() throws Exception {
        String[] o = takenPaid(HAIRCUT);
        Activity d = detail(o[0]).get();
        click(d, R.id.btn_arrived);
        confirmDialog();
        waitFor(() -> text(d, R.id.txt_status).equals("已到达约定地点"));
        assertEquals(2, state(o[0]));
        // After arriving, the bottom action bar is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.lin_bottom).getVisibility());
    }

    @Test
    public void cancelFromTheDetail() throws Exception {
        String[] o = takenPaid(HAIRCUT);
        Activity d = detail(o[0]).get();
        click(d, R.id.btn_unable);
        confirmDialog();
        waitForToast("已取消该订单");
        // Cancelling also closes the detail.
        assertTrue(d.isFinishing());
        assertEquals(WAITING, state(o[0]));
    }

    @Test
    public void callTheCustomerFromTheRowAndTheDetail() throws Exception {
        String[] o = takenPaid(HAIRCUT);
        Activity_Home h = merchantHome(o[3]);
        waitForRow(page(h, TAKEN, HAIRCUT), o[1]).findViewById(R.id.Img_call).performClick();
        // The row's call button starts ACTION_DIAL with the customer's number.
        Intent dial = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + o[1], dial.getDataString());

        // Granted before the detail's call is clicked.
        grant(Manifest.permission.CALL_PHONE);
        Activity d = detail(o[0]).get();
        click(d, R.id.Img_call);
        assertEquals("tel:" + o[1], shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void navigateWithAnInstalledMapAppOrAskForOne() throws Exception {
        String[] o = takenPaid(HAIRCUT);
        // With no map app installed, the detail shows a toast.
        Activity none = detail(o[0]).get();
        click(none, R.id.iv_navigation);
        waitForToast("请安装地图应用");

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering the package lets the next detail offer that app.
        shadowOf(context().getPackageManager()).installPackage(gaode);
        // A new detail, so that it checks the installed apps again.
        Activity d = detail(o[0]).get();
        click(d, R.id.iv_navigation);
        // An app that isn't installed isn't offered in the dialog.
        assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图"));
        chooseInDialog("高德地图");
        String uri = shadowOf(d).getNextStartedActivity().getData().toString();
        // BD09 (29.8778, 121.6509) converted to GCJ02 is about (29.8719, 121.6444)
        assertTrue(uri, uri.matches("androidamap://route/plan\\?sourceApplication=到剪&dlat=29\\.87\\d*&dlon=121\\.64\\d*&dname=海曙区" + o[1] + "号&dev=0"));
    }

    @Test
    public void blockTheCustomerFromTheDetail() throws Exception {
        String[] o = takenPaid(MUTUAL);
        Activity d = detail(o[0]).get();
        // The title bar's right-hand text is the block action.
        assertEquals("拉黑", text(d, R.id.tv_right_text));
        click(d, R.id.tv_right_text);
        waitForToast("已拉黑");
        // the customer's next order no longer reaches this merchant
        String next = order(o[2], o[1], MUTUAL);
        // Asks the server directly for up to 100 of this merchant's orders with Type 1 and Status
        // 0, and requires the new order id to be absent.
        assertFalse(api(token(), "/api/Business/BusinessBarberOrderList", "pageIndex", "1", "pageSize", "100", "Type", "1", "Status", "0")
                .toString().contains("\"OrderID\":\"" + next + "\""));
    }
}
