/*
 * Robolectric tests of the consumer's order flows. They cover creating a haircut or mutual-aid
 * order and waiting for a merchant, the paged order list, the detail screen's cancel, pay, confirm
 * and rate steps, and the live map of the merchant. Each test logs in and sets up server state
 * straight through the order, take and pay helpers. It then opens screens, and every controller
 * goes into opened so that tearDown can end it. idle(seconds) moves the main looper's clock, which
 * fires the screens' polls, while settle and waitFor let replies land. The remaining helpers find
 * dialog buttons, sheet entries and map markers by walking view trees or map overlays.
 */
package com.pelvanor.airon.singleshear.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cytador.tools.MyEventBus;
import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.AppTestCase;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessNews;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerAddress;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerEvaluation;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerInitiateOrder;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerOrderDetail;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerOrders;
import com.pelvanor.airon.singleshear.utils.Config;
import com.pelvanor.airon.singleshear.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The consumer's order jobs: create and wait, the list, the detail (cancel, pay, confirm, rate) and the live map. */
public class OrderJobsTest extends AppTestCase {

    /**
     * Every controller a test creates, in creation order; tearDown walks this list to end each
     * screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends what the test opened, so no screen of it stays registered for events. */
    @After
    public void tearDown() {
        // The paid answer is put back to false first, so a test that turned it on does not pass it
        // to the next test.
        PayTask.answerPaid(false);
        for (ActivityController<?> c : opened) {
            // Each screen is ended inside its own try, so one the test already ended does not stop
            // the rest.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already stopped or destroyed by the test
            }
        }
    }

    /**
     * setup brings the screen to resumed before it is returned, and the controller is recorded for
     * tearDown.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    // ---- jobs ----

    @Test
    public void haircutOrderAtAPickedAddressWaitsForAMerchantThenOpensItsDetail() {
        loggedIn();
        // This saved address, with its coordinates, becomes the single row of the address list
        // below.
        api(token(), "/api/Address/Add", "Province", "浙江省", "City", "宁波市", "Region", "鄞州区", "Address", "中山路1号", "Lat", "29.87", "Lng", "121.55");
        // type 0 opens the haircut form, which shows the "Address" extra until another address is
        // picked.
        Activity_ConsumerInitiateOrder a = open(Activity_ConsumerInitiateOrder.class, new Intent(context(), Activity_ConsumerInitiateOrder.class)
                .putExtra("Address", "定位地址").putExtra("type", 0));
        assertEquals("定位地址", text(a, R.id.txt_address));
        // pick a saved address: the address list answers "text&ID"
        click(a, R.id.txt_select_address);
        Intent pick = waitForStarted(a, Activity_ConsumerAddress.class);
        // Robolectric does not start the list, so the test opens it from the Intent the form
        // fired.
        Activity_ConsumerAddress list = open(Activity_ConsumerAddress.class, pick);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        // The list's result code and Intent are handed back to the form, as returning from the
        // list would.
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("浙江省宁波市鄞州区中山路1号", text(a, R.id.txt_address));
        // iv_user_girl and tv_boy produce the MySex 1 and Sex 0 checked on the stored order.
        click(a, R.id.iv_user_girl);
        click(a, R.id.tv_boy);
        click(a, R.id.btn_create_order);
        // Creating the order swaps the form for the waiting panel.
        waitFor(() -> a.findViewById(R.id.lv_wait_for_take_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rl_address).getVisibility());
        assertEquals("等待商家接单", text(a, R.id.tv_order_status));
        String id = server.lastOrderId();
        JsonObject o = server.order(id);
        assertEquals(0, o.get("Type").getAsInt());
        assertEquals("浙江省宁波市鄞州区中山路1号", o.get("Adress").getAsString());
        assertEquals(1, o.get("MySex").getAsInt());
        assertEquals(0, o.get("Sex").getAsInt());
        assertEquals(1, o.get("PickType").getAsInt());
        // The order's latitude comes from the picked address, not from the "Address" extra.
        assertEquals(29.87, o.get("OrderLat").getAsDouble(), 1e-9);
        // still waiting after a poll; once a merchant takes it the next poll opens the detail
        idle(5);
        settle(300);
        assertNull(shadowOf(a).peekNextStartedActivity());
        take(id);
        idle(5);
        // After the take, the next poll starts the detail with the order's ID and type 1 and
        // closes the form.
        Intent detail = waitForStarted(a, Activity_ConsumerOrderDetail.class);
        assertEquals(id, detail.getStringExtra("OrderID"));
        assertEquals(1, detail.getIntExtra("type", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void mutualAidOrderNeedsContentBooksAnAppointmentAndCancelsWhileWaiting() {
        loggedIn();
        // The consumer's own position, stored through UpdateBusiness, becomes the mutual-aid
        // order's OrderLat.
        api(token(), "/api/Business/UpdateBusiness", "Latitude", "39.9", "Longitude", "116.4");   // Home's position upload
        Activity_ConsumerInitiateOrder a = open(Activity_ConsumerInitiateOrder.class, new Intent(context(), Activity_ConsumerInitiateOrder.class)
                .putExtra("Address", "北京市朝阳区建国路8号").putExtra("type", 1));
        // type 1 shows the mutual-aid fields and hides the person choice.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_mutual_aid).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_user).getVisibility());
        // The last ID before creating, so the new order can be told apart from it.
        String before = server.lastOrderId();
        click(a, R.id.btn_create_order);
        // The toast is already there right after the click, without waiting.
        assertEquals("请填写服务内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_content, "帮忙搬家");
        type(a, R.id.et_hour, "2");
        type(a, R.id.et_minute, "30");
        type(a, R.id.et_cost, "88");
        // The reservation button opens a date dialog; that dialog's positive button opens a time
        // dialog. Both are answered here.
        click(a, R.id.btn_reservation);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 2);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen date and time are shown as "yyyy-MM-dd HH:mm:ss", with zero seconds.
        assertEquals("2030-01-02 09:30:00", text(a, R.id.txt_time));
        click(a, R.id.btn_create_order);
        waitFor(() -> a.findViewById(R.id.lv_wait_for_take_order).getVisibility() == View.VISIBLE);
        String id = server.lastOrderId();
        assertNotEquals(before, id);
        JsonObject o = server.order(id);
        assertEquals(1, o.get("Status").getAsInt());
        assertEquals("帮忙搬家", o.get("Brif").getAsString());
        // An hour value of 2 and a minute value of 30 are stored together as "2小时30分钟".
        assertEquals("2小时30分钟", o.get("Hours").getAsString());
        assertEquals(88, o.get("Price").getAsDouble(), 0);
        assertEquals(0, o.get("PickType").getAsInt());
        assertEquals("2030-01-02 09:30:00", o.get("ApointTime").getAsString());
        assertEquals(39.9, o.get("OrderLat").getAsDouble(), 1e-9);
        // The waiting panel shows the appointment time after its label.
        assertEquals("预约时间:2030-01-02 09:30:00", text(a, R.id.tv_time));
        // cancel: back to the form
        click(a, R.id.btn_cancel_order);
        // Cancelling while waiting sets Type 5 on the server and brings the form back.
        waitForToast("订单已取消");
        assertEquals(5, server.order(id).get("Type").getAsInt());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_address).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_wait_for_take_order).getVisibility());
        // order again; the merchant-took-it event opens the detail at once
        click(a, R.id.btn_create_order);
        // Both a new ID and the waiting panel are required, so the cancelled order's state cannot
        // satisfy the wait.
        waitFor(() -> !id.equals(server.lastOrderId()) && a.findViewById(R.id.lv_wait_for_take_order).getVisibility() == View.VISIBLE);
        String second = server.lastOrderId();
        take(second);
        // Posting MyEventBus with Config.MerchantOrders opens the detail at once, with no poll.
        EventBus.getDefault().post(new MyEventBus(Config.MerchantOrders));
        assertEquals(second, waitForStarted(a, Activity_ConsumerOrderDetail.class).getStringExtra("OrderID"));
    }

    @Test
    public void orderListPagesByStateAndOpensTheRightOrderAfterLoadMore() {
        loggedIn();
        List<String> ids = new ArrayList<>();
        // 22 waiting orders; the list shows newest first, so ids.get(0) becomes the last row.
        for (int i = 0; i < 22; i++) ids.add(order(token()));   // newest first in the list
        // The 23rd order is taken, so it belongs on the taken tab and not on the first.
        String taken = order(token());
        take(taken);
        Activity_ConsumerOrders a = open(Activity_ConsumerOrders.class, new Intent(context(), Activity_ConsumerOrders.class));
        RecyclerView rows = page(a, 0);
        // The first page holds 10 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // pulled up twice: pages 2 and 3, each after the footer of the one before closed
        for (int shown : new int[]{20, 22}) {
            // autoLoadMore is called on the SmartRefreshLayout around the list; pages of 10 bring
            // the count to 20, and the last 2 bring it to 22.
            assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) ((View) rows.getParent())).autoLoadMore());
            waitFor(() -> rows.getAdapter().getItemCount() == shown);
            idle(2);
        }
        // one pull past the end: the empty page keeps what is shown
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) ((View) rows.getParent())).autoLoadMore());
        // One more pull gets an empty page, and the count stays at 22.
        settle(500);
        assertEquals(22, rows.getAdapter().getItemCount());
        // the last row (from page 3) opens the oldest order
        rows.scrollToPosition(21);
        // After scrolling, a forced layout creates the holder for position 21 so it can be
        // clicked.
        layout(rows);
        rows.findViewHolderForAdapterPosition(21).itemView.performClick();
        Intent detail = waitForStarted(a, Activity_ConsumerOrderDetail.class);
        assertEquals(ids.get(0), detail.getStringExtra("OrderID"));
        // A waiting order opens its detail as type 0.
        assertEquals(0, detail.getIntExtra("type", -1));
        // the "taken" tab holds the taken order and opens it as type 1
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Switching to tab 1 builds its page, whose only row is the taken order.
        RecyclerView takenRows = page(a, 1);
        waitFor(() -> takenRows.getAdapter().getItemCount() == 1);
        layout(takenRows);
        assertEquals("已接单", ((TextView) takenRows.getChildAt(0).findViewById(R.id.txt_order_status)).getText().toString());
        takenRows.getChildAt(0).performClick();
        detail = waitForStarted(a, Activity_ConsumerOrderDetail.class);
        assertEquals(taken, detail.getStringExtra("OrderID"));
        // A taken order opens its detail as type 1.
        assertEquals(1, detail.getIntExtra("type", -1));
    }

    @Test
    public void cancelFromTheDetailWorksUntilPaidThenIsRefused() {
        loggedIn();
        String waiting = order(token());
        Activity_ConsumerOrderDetail w = open(Activity_ConsumerOrderDetail.class,
                new Intent(context(), Activity_ConsumerOrderDetail.class).putExtra("OrderID", waiting).putExtra("type", 0));
        // The detail has loaded once the service address ends with the street that order() sends.
        waitFor(() -> text(w, R.id.txt_service_address).endsWith("南京东路1号"));
        click(w, R.id.btn_cancel);
        // Cancel asks for confirmation, and txt_sure confirms it.
        tapDialog(R.id.txt_sure);
        waitForToast("订单已取消");
        assertEquals(5, server.order(waiting).get("Type").getAsInt());

        String id = order(token());
        take(id);
        // For a taken, unpaid order the detail opens the payment sheet by itself.
        Activity_ConsumerOrderDetail d = detail(id);
        // a taken unpaid order offers payment at once
        assertTrue(sheetHas("支付宝支付"));
        ShadowDialog.getLatestDialog().dismiss();
        // The sheet is closed and old toasts are cleared, so the next wait matches only the
        // cancel's toast.
        ShadowToast.reset();
        click(d, R.id.btn_cancel_order);
        tapDialog(R.id.txt_sure);
        waitForToast("订单已取消");
        // Cancelling from the taken state also closes the detail.
        assertTrue(d.isFinishing());
        assertEquals(5, server.order(id).get("Type").getAsInt());

        String paid = order(token());
        take(paid);
        pay(paid);
        Activity_ConsumerOrderDetail d2 = detail(paid);
        // A paid order shows "商家动态" on this button instead of the pay entry.
        assertEquals("商家动态", text(d2, R.id.btn_confirm_complete));
        click(d2, R.id.btn_cancel_order);
        tapDialog(R.id.txt_sure);
        // The refusal toast is already the latest when the dialog tap's idle returns, and the
        // order stays at Type 1.
        assertEquals("已接单无法取消", ShadowToast.getTextOfLatestToast());
        assertFalse(d2.isFinishing());
        assertEquals(1, server.order(paid).get("Type").getAsInt());
    }

    @Test
    public void payAnsweredUnpaidStaysUnpaidThenAlipayAndWeChatResultsShowSuccess() {
        loggedIn();
        String id = order(token());
        take(id);
        Activity_ConsumerOrderDetail d = detail(id);
        // An unpaid taken order offers payment on this button.
        assertEquals("立即充值", text(d, R.id.btn_confirm_complete));
        tapSheet("支付宝支付");
        // With the default unpaid answer, the order stays unpaid and the sheet is closed.
        settle(500);
        assertFalse(server.order(id).get("IsPay").getAsBoolean());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // paid this time: the success dialog closes the detail
        PayTask.answerPaid(true);
        click(d, R.id.btn_confirm_complete);
        tapSheet("支付宝支付");
        // The success dialog is told apart from the sheet by its txt_sure button.
        waitFor(() -> server.order(id).get("IsPay").getAsBoolean() && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure) != null);
        tapDialog(R.id.txt_sure);
        assertTrue(d.isFinishing());
        // WeChat: its result activity hands a paid result on to the detail and as the broadcast
        String wx = order(token());
        take(wx);
        Activity_ConsumerOrderDetail d2 = detail(wx);
        // After choosing WeChat, the detail waits for a result passed on by WXPayEntryActivity.
        tapSheet("微信支付");
        settle(300);
        boolean[] broadcast = {false};
        // The receiver listens for "com.pelvanor.paysuccess" to check that the paid result is also
        // broadcast.
        context().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                broadcast[0] = true;
            }
        }, new IntentFilter("com.pelvanor.paysuccess"), Context.RECEIVER_NOT_EXPORTED);
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent(context(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // errCode 0 is handed to onResp as a paid result; the entry screen closes after passing it
        // on.
        entry.onResp(resp);
        waitFor(() -> broadcast[0]);
        assertTrue(entry.isFinishing());
        // Confirming the detail's success dialog closes the detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        assertTrue(d2.isFinishing());
    }

    @Test
    public void detailFollowsTheOrderToArrivalConfirmDoneAndRating() {
        loggedIn();
        String id = order(token());
        String merchantPhone = newPhone();
        // The merchant's phone is kept so the dial Intent's number can be checked.
        String merchant = take(id, merchantPhone);
        pay(id);
        Activity_ConsumerOrderDetail d = detail(id);
        assertEquals("商家动态", text(d, R.id.btn_confirm_complete));
        // With CALL_PHONE granted, the call button starts an ACTION_DIAL Intent with a "tel:" URI.
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d, R.id.Img_call);
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.info(merchantPhone).get("Phone").getAsString(), dial.getDataString());
        api(merchant, "/api/Business/BusinessArrive", "OrderID", id);
        // A 5-second idle fires the detail's poll, which picks up the arrival.
        idle(5);
        waitFor(() -> "确认完成".equals(text(d, R.id.btn_confirm_complete)));
        // The arrival time is shown after its label.
        assertTrue(text(d, R.id.txt_orders_arrival_time).startsWith("到达时间:2"));
        click(d, R.id.btn_confirm_complete);
        // Confirming completion sets Type 3 and turns the cancel button into the rate entry.
        tapDialog(R.id.txt_sure);
        waitForToast("订单已完成");
        waitFor(() -> "评价".equals(text(d, R.id.btn_cancel_order)));
        assertEquals(3, server.order(id).get("Type").getAsInt());
        assertEquals("订单已完成，待评价", text(d, R.id.txt_order_status));
        // rate from the detail
        click(d, R.id.btn_cancel_order);
        Intent rate = waitForStarted(d, Activity_ConsumerEvaluation.class);
        // Starting the rating screen closes the detail, so a new detail is opened below.
        assertTrue(d.isFinishing());
        Activity_ConsumerEvaluation e = open(Activity_ConsumerEvaluation.class, rate);
        ((RatingBar) e.findViewById(R.id.rating_bar)).setRating(4);
        type(e, R.id.et_content, "手艺很好");
        click(e, R.id.btn_commit);
        waitForToast("评价成功");
        assertTrue(e.isFinishing());
        // A fresh detail of the rated order shows the rating and its text.
        Activity_ConsumerOrderDetail done = detail(id);
        assertEquals(View.VISIBLE, done.findViewById(R.id.evaluation).getVisibility());
        assertEquals(4f, ((RatingBar) done.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals("手艺很好", text(done, R.id.txt_evaluate_content));
        assertEquals("订单已完成", text(done, R.id.txt_order_status));
        // block the merchant: the entry stays after the detail's next poll
        idle(5);
        // After a poll and its reply, the block entry is still shown.
        settle(300);
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_right_text).getVisibility());
        click(done, R.id.tv_right_text);
        tapSheet("拉黑商家");
        waitForToast("已拉黑");
    }

    @Test
    public void rateFromAListRow() {
        loggedIn();
        String id = order(token());
        String merchant = take(id);
        pay(id);
        api(merchant, "/api/Business/BusinessArrive", "OrderID", id);
        // The merchant's arrival and then the consumer's UserAccounts call bring the order to Type
        // 3, so it appears on tab 2.
        api(token(), "/api/Consumer/UserAccounts", "OrderID", id);
        Activity_ConsumerOrders a = open(Activity_ConsumerOrders.class, new Intent(context(), Activity_ConsumerOrders.class));
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(2);
        RecyclerView rows = page(a, 2);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.txt_evaluation).performClick();
        Intent rate = waitForStarted(a, Activity_ConsumerEvaluation.class);
        Activity_ConsumerEvaluation e = open(Activity_ConsumerEvaluation.class, rate);
        ((RatingBar) e.findViewById(R.id.rating_bar)).setRating(5);
        click(e, R.id.btn_commit);
        waitForToast("评价成功");
        // Rating moves the order to Type 4 and stores the score.
        assertEquals(4, server.order(id).get("Type").getAsInt());
        assertEquals(5f, server.order(id).get("Score").getAsFloat(), 0);
    }

    @Test
    public void trackTheMerchantOnTheLiveMapThenConfirmArrival() {
        loggedIn();
        api(token(), "/api/Address/Add", "Province", "浙江省", "City", "宁波市", "Region", "鄞州区", "Address", "中山路1号", "Lat", "29.87", "Lng", "121.55");
        // The saved address's ID is read back from the first page of the address list.
        String addressId = api(token(), "/api/Address/GetListByPage", "pageIndex", "1")
                .getAsJsonObject("Result").getAsJsonArray("Data").get(0).getAsJsonObject().get("ID").getAsString();
        // An order made with AddressID takes that address's coordinates, which the map screen
        // receives as OrderLat.
        String id = api(token(), "/api/Consumer/AddOrder", "AddressID", addressId).get("Result").getAsString();
        String merchant = take(id);
        // The merchant's position, which the map draws as the car marker.
        api(merchant, "/api/Business/UpdateBusiness", "Latitude", "29.88", "Longitude", "121.56");
        pay(id);
        Activity_ConsumerOrderDetail d = detail(id);
        // For a paid order, this button opens the live map with the order's ID and latitude.
        click(d, R.id.btn_confirm_complete);
        Intent news = waitForStarted(d, Activity_BusinessNews.class);
        assertEquals(id, news.getStringExtra("OrderID"));
        assertEquals(29.87, news.getDoubleExtra("OrderLat", 0), 1e-9);
        // the device's one fix comes before the order detail (a slow server); the car marker waits for the detail
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.86);
        fix.setLongitude(121.54);
        fix.setTime(System.currentTimeMillis());
        // The location is simulated before the screen opens, so it arrives ahead of the order
        // detail.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // holdingReplies keeps the server's replies back while the screen opens, so the location
        // is handled first.
        Activity_BusinessNews m = server.holdingReplies(() -> open(Activity_BusinessNews.class, news));
        BaiduMap map = ((MapView) m.findViewById(R.id.mapView)).getMap();
        // The car marker is drawn only once the order detail has landed.
        waitFor(() -> hasMarker(map, R.drawable.car));
        assertEquals("商家动态", text(m, R.id.tv_title));
        // The map is centred on the device's location, not on the order or the merchant.
        assertEquals(29.86, map.getMapStatus().target.latitude, 1e-9);
        assertTrue(hasMarkerAt(map, R.drawable.address, 29.87, 121.55));
        assertTrue(hasMarkerAt(map, R.drawable.car, 29.88, 121.56));
        // the merchant moves: each fix asks where he is, so a later fix draws him there
        api(merchant, "/api/Business/UpdateBusiness", "Latitude", "29.89", "Longitude", "121.57");
        waitFor(() -> {
            // Each resend is made 5 seconds (5_000_000_000 ns) newer than the one before, so it
            // counts as a new location. The loop repeats until one location's request sees the
            // merchant's new position.
            fix.setElapsedRealtimeNanos(fix.getElapsedRealtimeNanos() + 5_000_000_000L);
            shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            settle(200);
            return hasMarkerAt(map, R.drawable.car, 29.89, 121.57);
        });
        click(m, R.id.btn_arrived);
        tapDialog(R.id.txt_sure);
        waitForToast("等待用户确认");
        // The arrival button sets Type 2 on the server.
        assertEquals(2, server.order(id).get("Type").getAsInt());
        // paid: the server refuses the cancel
        click(m, R.id.btn_cancel_order);
        tapDialog(R.id.txt_sure);
        // For a paid order, the server refuses the cancel, and its reason is shown as a toast.
        waitForToast("订单已支付，无法取消");
        click(m, R.id.lin_back);
        assertTrue(m.isFinishing());
    }

    @Test
    public void detailSurvivesAReplyAfterStopAndPollsAgainOnReturn() throws Exception {
        loggedIn();
        String id = order(token());
        String merchant = take(id);
        pay(id);
        // The controller is kept so the test can drive pause, stop, start and resume itself, and
        // it is still added to opened for tearDown.
        ActivityController<Activity_ConsumerOrderDetail> c = Robolectric.buildActivity(Activity_ConsumerOrderDetail.class,
                new Intent(context(), Activity_ConsumerOrderDetail.class).putExtra("OrderID", id).putExtra("type", 1)).setup();
        opened.add(c);
        Activity_ConsumerOrderDetail d = c.get();
        waitFor(() -> "商家动态".equals(text(d, R.id.btn_confirm_complete)));
        settle(300); // the poll sent at once on entering the taken state lands
        TextView countdown = d.findViewById(R.id.tv_order_status);
        // While the merchant is on the way, tv_order_status holds the countdown after its label.
        assertTrue(countdown.getText().toString().startsWith("接单后1小时内到达,订单剩余时间:"));
        // away and back while the merchant is on the way: the countdown ticks again
        c.pause().stop();
        c.start().resume();
        String shown = countdown.getText().toString();
        // 1.1 s of real time plus one second of looper time pass, so a running countdown must have
        // changed its text.
        Thread.sleep(1100);
        idle(1);
        assertNotEquals(shown, countdown.getText().toString());
        // a poll goes out, the screen stops (dialer, payment app, live map) before its reply lands
        api(merchant, "/api/Business/BusinessArrive", "OrderID", id);
        // The idle sends a poll that sees the arrival; the screen is stopped before the reply is
        // handled, and the wait below shows the reply still updates it.
        idle(5);
        c.pause().stop();
        waitFor(() -> "确认完成".equals(text(d, R.id.btn_confirm_complete)));
        // back again: the poll runs; the countdown of the way there has ended
        api(token(), "/api/Consumer/UserAccounts", "OrderID", id);
        // Resuming polls again, and that poll sees the completion.
        c.start().resume();
        waitFor(() -> "评价".equals(text(d, R.id.btn_cancel_order)));
        idle(1);
        // Once the way there is over, the countdown text is empty.
        assertEquals("", countdown.getText().toString());
    }

    @Test
    public void countdownOfAnOrderTakenAtHalfPastElevenRunsPastNoon() {
        // The activity is only constructed, with no lifecycle step, so that compareDate can be
        // called on it.
        Activity_ConsumerOrderDetail d = Robolectric.buildActivity(Activity_ConsumerOrderDetail.class).get();
        // compareDate gives true for 11:45 against 12:30 and false for 12:31 against it, so an
        // order taken at 11:30 keeps its one-hour window across noon.
        assertTrue(d.compareDate("2026-12-16 11:45", "2026-12-16 12:30"));
        assertFalse(d.compareDate("2026-12-16 12:31", "2026-12-16 12:30"));
    }

    // ---- helpers ----

    private Activity_ConsumerOrderDetail detail(String id) {
        // A taken order's detail is opened as type 1.
        Activity_ConsumerOrderDetail d = open(Activity_ConsumerOrderDetail.class,
                new Intent(context(), Activity_ConsumerOrderDetail.class).putExtra("OrderID", id).putExtra("type", 1));
        // order_info becomes visible once the detail's first load lands.
        waitFor(() -> d.findViewById(R.id.order_info).getVisibility() == View.VISIBLE);
        settle(300); // the poll sent at once on entering the taken state lands
        return d;
    }

    private static String token() {
        // Returns "" when no token is stored.
        return context().getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
    }

    /** A haircut order of the logged-in user, made as the create screen sends it. */
    private static String order(String token) {
        // Fixed haircut fields: PickType 1, Sex 2, MySex 0; the reply's Result is the new order's
        // ID.
        return api(token, "/api/Consumer/AddOrder", "Adress", "上海市黄浦区南京东路1号", "PickType", "1", "Sex", "2", "MySex", "0").get("Result").getAsString();
    }

    /** A new merchant takes the order; returns the merchant's token. */
    private static String take(String id) {
        // A fresh phone each time, so each take is made by a new merchant.
        return take(id, newPhone());
    }

    private static String take(String id, String phone) {
        // login returns the merchant's token, used for the take and for later merchant calls.
        String merchant = server.login(phone);
        api(merchant, "/api/Business/BusinessPickOrder", "OrderID", id);
        return merchant;
    }

    /** Pays through the Alipay stand-in as a paid answer would. */
    private static void pay(String id) {
        // The info string from OrderPay (PayType 0) goes to PayTask.payV2. The paid answer is on
        // only around that call and off again afterwards, so screens opened later get unpaid
        // answers unless a test turns it on.
        String info = api(token(), "/api/Consumer/OrderPay", "orderid", id, "PayType", "0").get("Result").getAsString();
        PayTask.answerPaid(true);
        new PayTask(null).payV2(info, true);
        PayTask.answerPaid(false);
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock and runs everything posted for that span, such as the
        // screens' polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }


    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static RecyclerView page(Activity_ConsumerOrders a, int index) {
        ViewPager pager = a.findViewById(R.id.vp_content);
        // The pager must have built the page at this index before its Fragment is read.
        waitFor(() -> pager.getChildCount() > index);
        // instantiateItem is used to get the page's Fragment, whose view holds the list.
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, index);
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static void layout(View v) {
        // Pending work runs first; the view is then measured and laid out at a fixed 480 by 800,
        // so the list's rows exist to be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private static void tapDialog(int id) {
        // The id is looked up in the latest dialog and clicked, and the looper is idled so the
        // click's work runs.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView sheetItem(String label) {
        List<View> all = new ArrayList<>();
        // Every view of the latest dialog is collected; the first TextView whose text equals the
        // label is returned, or null.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return (TextView) v;
        }
        return null;
    }

    private static boolean sheetHas(String label) {
        // Also false when the latest dialog has been dismissed.
        return ShadowDialog.getLatestDialog().isShowing() && sheetItem(label) != null;
    }

    private static void tapSheet(String label) {
        // The sheet can open only after a reply, so the entry is awaited before it is tapped.
        waitFor(() -> sheetHas(label));
        sheetItem(label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<View> into) {
        // Pre-order: each view is added before its children.
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static boolean hasMarker(BaiduMap map, int icon) {
        for (Overlay o : map.getOverlays()) {
            // Markers are told apart by the resource ID of their icon.
            if (o instanceof Marker && ((Marker) o).getIcon().getResourceId() == icon) return true;
        }
        return false;
    }

    private static boolean hasMarkerAt(BaiduMap map, int icon, double lat, double lng) {
        for (Overlay o : map.getOverlays()) {
            // A marker matches when its icon ID is the same and both coordinates lie within 1e-9
            // of the given ones.
            if (o instanceof Marker && ((Marker) o).getIcon().getResourceId() == icon
                    && Math.abs(((Marker) o).getPosition().latitude - lat) < 1e-9
                    && Math.abs(((Marker) o).getPosition().longitude - lng) < 1e-9) return true;
        }
        return false;
    }
}
