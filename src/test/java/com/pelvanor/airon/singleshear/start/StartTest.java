/*
 * Drives the splash, login, settings and home screens under Robolectric against the shared test
 * `server`, checking which activity each screen starts, what lands in the "config" preferences and
 * what the server records. Each test builds its state through the AppTestCase helpers (loggedIn,
 * api, start, click, waitFor, waitForStarted) and the local ones below. homeController opens Home
 * as Splash and Login do, committing the role to the preferences before setup so Home reads it
 * while being created. waitForClock advances the main looper 200 ms on every poll so that
 * scheduled work and animations run, and refresh keeps re-resuming Home until the server's Type
 * shows on the screen. Some tests change static state that later code reads: the api.base
 * property, BaseAppActivity.Is_Merchant and LocationListener's instance.
 */
package com.pelvanor.airon.singleshear.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytador.tools.MyEventBus;
import com.google.gson.Gson;
import com.jkb.slidemenu.SlideMenuLayout;
import com.pelvanor.airon.singleshear.AppTestCase;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_AboutUs;
import com.pelvanor.airon.singleshear.ui.activity.Activity_AccountCenter;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Authentication;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerOrderDetail;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerOrders;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerUserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Setting;
import com.pelvanor.airon.singleshear.ui.activity.Activity_UploadProfessionalQualification;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Protocol;
import com.pelvanor.airon.singleshear.ui.activity.start.Activity_Splash;
import com.pelvanor.airon.singleshear.utils.Config;
import com.pelvanor.airon.singleshear.utils.locListener.LocationListener;
import com.suke.widget.SwitchButton;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Issue 12: splash, login, home, settings, the push of order events. */
public class StartTest extends AppTestCase {

    // ---- start ----

    @Test
    public void startWithoutValidTokenOpensLogin() throws Exception {
        // There is no token in the preferences yet, so the splash goes straight to login and
        // finishes itself.
        Activity_Splash splash = start(Activity_Splash.class);
        waitForStarted(splash, Activity_Login.class);
        assertTrue(splash.isFinishing());

        // a stale token: Info answers 40001
        prefs().edit().putString("token", "stale").commit();
        Activity_Splash again = start(Activity_Splash.class);
        waitForStarted(again, Activity_Login.class);
        assertTrue(again.isFinishing());

        // a server that refuses Info (any other status): its message, then login
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers HTTP 200 with a body whose Status is 0, so the app receives a
        // well-formed reply that is neither a success nor the stale-token status; closing the
        // exchange ends the response.
        refusing.createContext("/", ex -> {
            byte[] body = "{\"Status\":0,\"Result\":\"系统维护中\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        try {
            // Port 0 let the system pick a free port, which is read back here to point the app's
            // base URL at this server through the api.base property.
            System.setProperty("api.base", "http://127.0.0.1:" + refusing.getAddress().getPort());
            Activity_Splash refused = start(Activity_Splash.class);
            waitForStarted(refused, Activity_Login.class);
            assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
            assertTrue(refused.isFinishing());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges, even when an
            // assertion has failed.
            refusing.stop(0);
        }
    }

    @Test
    public void startWithTokenOpensHomeWithUser() {
        String phone = loggedIn();
        Activity_Splash splash = start(Activity_Splash.class);
        // Uses the clock-advancing wait so the main looper's scheduled work runs while polling.
        // The Intent carries the user as the serializable "entity" extra, whose nickname must
        // match the server's record.
        Intent home = waitForStartedClock(splash, Activity_Home.class);
        Entity_UserInfo.ResultBean user = (Entity_UserInfo.ResultBean) home.getSerializableExtra("entity");
        assertEquals(server.info(phone).get("NickName").getAsString(), user.getNickName());
        assertTrue(splash.isFinishing());
    }

    // ---- login ----

    @Test
    public void loginWithPhoneAndCodeOpensHome() {
        String phone = newPhone();
        Activity_Login login = start(Activity_Login.class);
        text(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        Button code = login.findViewById(R.id.btn_code);
        // The button is disabled and shows a countdown ending in that suffix only after the
        // request is sent, so the server has issued a code before lastCode is read.
        waitFor(() -> !code.isEnabled() && code.getText().toString().endsWith("秒后重新发送"));
        text(login, R.id.et_code, server.lastCode(phone));
        click(login, R.id.btn_login);
        Intent home = waitForStarted(login, Activity_Home.class);

        assertEquals(server.info(phone).get("Number").getAsString(),
                ((Entity_UserInfo.ResultBean) home.getSerializableExtra("entity")).getNumber());
        assertFalse(prefs().getString("token", "").isEmpty());
        assertTrue(prefs().getBoolean("login", false));
        assertTrue(login.isFinishing());
        // Home opens with it (the login flag it reads is a boolean)
        Activity_Home h = start(Activity_Home.class, home);
        assertEquals(server.info(phone).get("NickName").getAsString(), ((TextView) h.findViewById(R.id.txt_nickname)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = newPhone();
        Activity_Login login = start(Activity_Login.class);
        text(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        waitFor(() -> server.lastCode(phone) != null);
        // Always sends a code that differs from the issued one: "000000", or "111111" when
        // "000000" was the code actually issued.
        text(login, R.id.et_code, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        assertTrue(prefs().getString("token", "").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneChecksRefuseWithToasts() {
        Activity_Login login = start(Activity_Login.class);
        // Each row pairs a phone input with the toast expected for it. The last input has 11
        // digits, so it passes the length check and fails only the format check. Both buttons must
        // apply the same checks.
        String[][] cases = {{"", "手机号为空！"}, {"1390000", "手机号长度不正确！"}, {"12900001234", "您输入的手机号码格式不正确!"}};
        for (String[] c : cases) {
            text(login, R.id.et_phone, c[0]);
            click(login, R.id.btn_code);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            click(login, R.id.btn_login);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No code was recorded for the 11-digit number, so none of the refused inputs reached the
        // server.
        assertNull(server.lastCode("12900001234"));
    }

    // ---- settings ----

    @Test
    public void logoutClosesHomeAndOpensLoginAndTheNextUserStartsAsConsumer() {
        // Home is open in the merchant role first, so logout has to close a running Home and also
        // clear Is_Merchant.
        Activity_Home home = home(loggedIn(), true);   // a merchant
        Activity_Setting setting = start(Activity_Setting.class);
        click(setting, R.id.btn_logout);
        waitForStarted(setting, Activity_Login.class);
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
        assertFalse(prefs().contains("token"));
        assertFalse(prefs().getBoolean("login", true));
        assertFalse(prefs().contains("Is_Merchant"));

        // The consumer menu text and the hidden tab layout show that the merchant role did not
        // carry over to the next login.
        String next = loggedIn();   // a new consumer on the same phone, as Login opens Home
        Activity_Home consumer = start(Activity_Home.class, new Intent(context(), Activity_Home.class)
                .putExtra("entity", new Gson().fromJson(server.info(next), Entity_UserInfo.ResultBean.class)));
        assertEquals("我的钱包", ((TextView) consumer.findViewById(R.id.txt_menu_one)).getText().toString());
        assertEquals(View.GONE, consumer.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void soundSwitchReachesServer() {
        String phone = loggedIn();
        Activity_Setting setting = start(Activity_Setting.class);
        SwitchButton sound = setting.findViewById(R.id.Switch_Sound);
        // Waits for the switch to show the server's initial IsSound before toggling, so the toggle
        // really turns the sound off.
        waitFor(() -> sound.isChecked());
        sound.toggle();
        // the screen fetches Info again after the change
        waitForClock(() -> !server.info(phone).get("IsSound").getAsBoolean() && !setting.entity.isSound());
        sound.toggle();
        waitForClock(() -> server.info(phone).get("IsSound").getAsBoolean());
    }

    @Test
    public void documentsOpenFromSettingsAndMenu() {
        Activity_Setting setting = start(Activity_Setting.class);
        Activity_Home merchant = home(loggedIn(), true);
        // Each row holds the screen to click from, the view id, the expected protocolType and the
        // expected title. The URL is built from the type, for example type 4 gives server.url() +
        // "/ysxy.pdf?type=4".
        Object[][] links = {{setting, R.id.tv_protocol1, 1, "用户协议"}, {setting, R.id.tv_protocol2, 2, "隐私政策"},
                {setting, R.id.re_how_use, 4, "使用说明"}, {merchant, R.id.ll_specification, 5, "服务规范"},
                {merchant, R.id.ll_rebate, 6, "返利说明"}};
        for (Object[] l : links) {
            // Links live on both Settings and merchant Home, so the source is held as a plain
            // Activity.
            android.app.Activity from = (android.app.Activity) l[0];
            click(from, (int) l[1]);
            Intent i = waitForStarted(from, Activity_Protocol.class);
            assertEquals(l[2], i.getIntExtra("protocolType", 0));
            Activity_Protocol doc = start(Activity_Protocol.class, i);
            assertEquals(l[3], ((TextView) doc.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf((WebView) doc.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(server.url() + "/ysxy.pdf?type=" + l[2], url);
        }
    }

    @Test
    public void aboutUsOpens() {
        Activity_Setting setting = start(Activity_Setting.class);
        click(setting, R.id.Re_AboutUs);
        Intent about = waitForStarted(setting, Activity_AboutUs.class);
        // A non-null resolution means the screen is declared in the manifest; starting it then
        // shows that it can be created from that Intent.
        assertNotNull(context().getPackageManager().resolveActivity(about, 0));   // declared
        start(Activity_AboutUs.class, about);
    }

    // ---- home ----

    @Test
    public void roleSwitchRedrawsMenu() {
        String phone = loggedIn();
        // Certification (Type 2) is what makes the role-switch row visible while Home is in the
        // consumer role.
        certified(phone);
        Activity_Home home = home(phone, false);
        TextView one = home.findViewById(R.id.txt_menu_one);
        assertEquals(View.VISIBLE, home.findViewById(R.id.Re_switch_merchant).getVisibility());
        assertEquals("我的钱包", one.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tab_layout).getVisibility());

        ((SwitchButton) home.findViewById(R.id.switch_btn_merchant)).toggle();
        // The menu is redrawn only after the toggle's work runs on the looper, so the wait
        // advances the clock until the first item changes.
        waitForClock(() -> one.getText().toString().equals("账户中心"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_collection_video).getVisibility());
        assertEquals("今日收入", ((TextView) home.findViewById(R.id.txt_menu_title)).getText().toString());
        assertTrue(prefs().getBoolean("Is_Merchant", false));
    }

    @Test
    public void menuDestinationsOpen() {
        Activity_Home home = home(loggedIn(), false);
        click(home, R.id.Re_user_center);
        waitForStarted(home, Activity_ConsumerUserInfo.class);
        click(home, R.id.ll_works_collection);
        waitForStarted(home, Activity_ConsumerOrders.class);
        click(home, R.id.ll_account_center);
        // The -1 default tells a missing "type" extra apart from the 0 the consumer menu passes.
        assertEquals(0, waitForStarted(home, Activity_AccountCenter.class).getIntExtra("type", -1));
        click(home, R.id.ll_setting);
        waitForStarted(home, Activity_Setting.class);
    }

    @Test
    public void certificationEntryFollowsType() {
        String phone = loggedIn();
        String token = server.login(phone);
        ActivityController<Activity_Home> ctl = homeController(phone, false);
        Activity_Home home = ctl.get();
        // An uncertified consumer (Type 0) is sent to the identity certification screen.
        click(home, R.id.ll_merchant_certification);                       // consumer, Type 0
        waitForStarted(home, Activity_Authentication.class);

        certified(phone);                                                  // Type 2, now merchant
        // Home keeps its old entity until it is resumed, so refresh re-resumes it until Type 2
        // arrives.
        refresh(ctl, 2);
        ((SwitchButton) home.findViewById(R.id.switch_btn_merchant)).toggle();
        // The switch updates the static role flag, which is polled here with the clock running.
        waitForClock(() -> BaseAppActivity.Is_Merchant);
        click(home, R.id.ll_merchant_certification);
        waitForStarted(home, Activity_UploadProfessionalQualification.class);

        ((SwitchButton) home.findViewById(R.id.switch_btn_merchant)).toggle();   // consumer, Type 3
        waitForClock(() -> !BaseAppActivity.Is_Merchant);
        // Submitting a qualification image in the consumer role moves the user to Type 3, which
        // still leads to the upload screen.
        api(token, "/api/Consumer/AddBarber", "OccupationImage", "/upload/q.jpg");
        refresh(ctl, 3);
        click(home, R.id.ll_merchant_certification);
        waitForStarted(home, Activity_UploadProfessionalQualification.class);

        // At Type 4 the entry starts no screen and only shows a toast.
        server.certify(phone);                                             // Type 4
        refresh(ctl, 4);
        click(home, R.id.ll_merchant_certification);
        assertEquals("已认证完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void unpaidOrderPromptOpensOrder() {
        String consumer = loggedIn();
        // The order id comes back in Result. A second, freshly created merchant then picks the
        // order up, leaving it taken but unpaid, which Home prompts about when it opens.
        String orderId = api(server.login(consumer), "/api/Consumer/AddOrder", "MySex", "0", "Adress", "测试路1号")
                .get("Result").getAsString();
        api(server.login(newPhone()), "/api/Business/BusinessPickOrder", "OrderID", orderId);

        Activity_Home home = home(consumer, false);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还有订单未支付，请支付", shadowOf(dialog).getMessage().toString());
        // The positive button opens the order detail with the order's id and type 1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent detail = waitForStarted(home, Activity_ConsumerOrderDetail.class);
        assertEquals(orderId, detail.getStringExtra("OrderID"));
        assertEquals(1, detail.getIntExtra("type", 0));
    }

    @Test
    public void positionReachesServer() throws Exception {
        java.lang.reflect.Field shared = LocationListener.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);   // the app's one location client belongs to this test's application
        // The permission is granted and a fix is simulated before Home starts, so its location
        // client can deliver the position on startup.
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.8713);   // at 天一广场
        fix.setLongitude(121.5584);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);

        String phone = loggedIn();
        Activity_Home home = home(phone, true);
        // Exact equality with the simulated longitude shows that Home uploaded this fix; the
        // address label is then filled for the same position.
        waitFor(() -> server.info(phone).get("Longitude").getAsDouble() == 121.5584);
        assertEquals(29.8713, server.info(phone).get("Latitude").getAsDouble(), 0);
        assertEquals("浙江省宁波市海曙区中山东路", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());

        fix.setLatitude(31.2304);   // near 人民广场
        fix.setLongitude(121.4737);
        // The elapsed-realtime stamp is moved 60 s later (60_000_000_000 ns), so the second fix
        // counts as newer than the first.
        fix.setElapsedRealtimeNanos(fix.getElapsedRealtimeNanos() + 60_000_000_000L);
        shadowOf(lm).simulateLocation(fix);
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_address)).getText().toString().equals("上海市上海市黄浦区人民大道"));
    }

    @Test
    public void orderEventIsPushedAndPlaysItsSoundUnlessSwitchedOff() throws Exception {
        String phone = loggedIn();
        String token = prefs().getString("token", "");
        // The sound is turned off before Home loads, so its entity has isSound false and the
        // posted HasNewOrder event must leave mMediaPlayer unset.
        api(token, "/api/User/SoundOpenAndClose", "isSound", "false");   // Settings' 订单提示音 off
        ActivityController<Activity_Home> ctl = homeController(phone, true);
        Activity_Home merchant = ctl.get();
        java.lang.reflect.Field player = BaseAppActivity.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        EventBus.getDefault().post(new MyEventBus(Config.HasNewOrder));
        assertNull(player.get(merchant));

        api(token, "/api/User/SoundOpenAndClose", "isSound", "true");
        // Pausing and resuming refetches the user, so the screen picks up the server's new sound
        // setting.
        ctl.pause().resume();   // back to Home: the user is fetched again
        waitFor(() -> merchant.entity.isSound());
        // A new consumer's order is expected to reach the merchant as an event; the
        // clock-advancing wait lets the player start.
        api(server.login(newPhone()), "/api/Consumer/AddOrder", "MySex", "0", "Adress", "测试路2号");
        waitForClock(() -> {
            try {
                return player.get(merchant) != null && ((MediaPlayer) player.get(merchant)).isPlaying();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // The next sound (past the one-second gap) releases the player of the last one.
        MediaPlayer first = (MediaPlayer) player.get(merchant);
        // Sleeping 1100 ms puts the next event past the one-second gap, so the event is not
        // dropped as too soon.
        Thread.sleep(1100);
        EventBus.getDefault().post(new MyEventBus(Config.OrderCancel));
        assertNotSame(first, player.get(merchant));
        // The END state shows that release() was called on the first player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void backClosesTheMenuThenDoubleBackExits() {
        Activity_Home home = home(loggedIn(), false);
        SlideMenuLayout menu = home.findViewById(R.id.mainSlideMenu);
        // The menu button opens the left slide menu.
        click(home, R.id.btn_menu);
        assertTrue(menu.isLeftSlideOpen());
        // With the menu open, a full back press only closes it: no exit toast is shown and Home
        // keeps running.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isLeftSlideOpen());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // ACTION_DOWN alone drives the exit logic. The first press shows the toast, and a second
        // press within the interval finishes Home.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // The app and these tests share the private "config" file for the token, the login flag
        // and Is_Merchant.
        return context().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Home as Splash and Login open it: the "entity" extra, with the role kept in the prefs. */
    private static ActivityController<Activity_Home> homeController(String phone, boolean merchant) {
        // commit() writes synchronously, so the role is stored before setup creates Home and reads
        // it.
        prefs().edit().putBoolean("Is_Merchant", merchant).commit();
        Intent i = new Intent(context(), Activity_Home.class)
                .putExtra("entity", new Gson().fromJson(server.info(phone), Entity_UserInfo.ResultBean.class));
        // setup() drives the activity through create, start and resume, so Home's startup requests
        // are already sent on return.
        return Robolectric.buildActivity(Activity_Home.class, i).setup();
    }

    private static Activity_Home home(String phone, boolean merchant) {
        return homeController(phone, merchant).get();
    }

    /** Back to Home: onResume fetches the user again (again after 0.5 s, in case an older reply landed last). */
    private static void refresh(ActivityController<Activity_Home> ctl, int type) {
        // A one-element array lets the lambda record the time of the last resume. Starting at 0
        // makes the first poll resume immediately, and after that it resumes at most every 500 ms.
        long[] resumed = {0};
        waitFor(() -> {
            if (ctl.get().entity.getType() == type) return true;
            if (System.currentTimeMillis() - resumed[0] > 500) {
                ctl.pause().resume();
                resumed[0] = System.currentTimeMillis();
            }
            return false;
        });
    }

    /** Real-name certification submitted and approved: Type 2. */
    private static void certified(String phone) {
        // Submits identity documents with placeholder image paths, then has the server approve
        // them.
        api(server.login(phone), "/api/Consumer/AddIDcard", "IDImage", "/a", "IDImage2", "/b", "IDUserImage", "/c", "Name", "x", "Sex", "0");
        server.certify(phone);
    }

    private static void text(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Like waitFor, but the clock runs too (polls, animations). */
    private static void waitForClock(BooleanSupplier done) {
        waitFor(() -> {
            // Advancing the looper by 200 ms on each poll lets delayed main-thread work run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    private static Intent waitForStartedClock(android.app.Activity a, Class<?> target) {
        // The array lets the lambda hand back the match. getNextStartedActivity consumes each
        // queued Intent, so non-matching Intents are dropped while searching.
        Intent[] found = new Intent[1];
        waitForClock(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            // Matches on the component's class name, so an Intent for another screen never ends
            // the wait.
            if (i != null && i.getComponent().getClassName().equals(target.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }
}
