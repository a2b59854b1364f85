/*
 * Builds a service order from form fields that clicks and the two address pickers fill in.
 * CreateOrder sends either the haircut or the mutual-aid request. A success reply stores OrderID
 * and swaps the form for the waiting panel. OrderID is the shared flag: non-empty means waiting.
 * The poll reply, the event handler, onStart, the panel toggle and StopWaiting all read or reset
 * it. Every server reply, polls included, arrives in onClientSuccess and is told apart by its
 * request path.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_OrderDetail;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.utils.Config;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.MyEventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起订单: extras "Address" (String) and "type" (0 理发, 1 互助). After the order is created it
 * waits for a merchant (OrderMonitor every 5 s while shown, or the MerchantOrders event), then
 * opens the order detail.
 */
public class Activity_ConsumerInitiateOrder extends BaseAppActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_select_address)
    TextView txtSelectAddress;
    @BindView(R.id.address)
    CardView address;
    @BindView(R.id.btn_now)
    Button btnNow;
    @BindView(R.id.btn_reservation)
    Button btnReservation;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_select_object)
    TextView txtSelectObject;
    @BindView(R.id.txt_select_user_object)
    TextView txtSelectUserObject;
    @BindView(R.id.iv_both)
    ImageView ivBoth;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.tv_both)
    TextView tvBoth;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.iv_user_boy)
    ImageView ivUserBoy;
    @BindView(R.id.iv_user_girl)
    ImageView ivUserGirl;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_hour)
    EditText etHour;
    @BindView(R.id.et_minute)
    EditText etMinute;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.lin_mutual_aid)
    LinearLayout linMutualAid;
    @BindView(R.id.lv_user)
    LinearLayout userLv;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.rl_address)
    RelativeLayout addressRl;
    @BindView(R.id.lv_wait_for_take_order)
    LinearLayout waitfortakeLv;
    @BindView(R.id.tv_order_time)
    TextView orderTimeTv;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.btn_cancel_order)
    TextView btn_cancel_order;
    @BindView(R.id.lv_show)
    LinearLayout showBehaviorLv;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    private int type = 0;                //0 理发 1 互助
    private String mAddress = "";
    private String mAddressID = "";      //only set when picked from Activity_ConsumerAddress
    private int PickType = 1;            //1 尽快到达 0 预约
    private String ApointTime = "";      //yyyy-MM-dd HH:mm:ss, sent only for an appointment
    private int Sex = 2;                 //商家选择: 0 男 1 女 2 不限
    private int MySex = 0;               //理发: the customer's sex, 0 男 1 女
    private String OrderID = "";         //non-empty while waiting for a merchant

    /**
     * Bound to the main looper, so the monitor always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run sends one poll and schedules the next one 5000 ms later, so it repeats until
     * removeCallbacks in StopWaiting, onStop or onDestroy.
     */
    private final Runnable monitor = new Runnable() {
        @Override
        public void run() {
            RequestParams params = new RequestParams();
            params.put("OrderID", OrderID);
            startGetClientWithAtuhParams("/api/Consumer/OrderMonitor", params);
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_consumer_initiate_order;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在ConsumerInitiateOrderActivity");
        // Defaults to 0 (haircut) when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        // May be null; the isEmpty check in CreateOrder then blocks sending until an address is
        // picked.
        mAddress = getIntent().getStringExtra("Address");
        tvTitle.setText(type == 0 ? "发起理发订单" : "发起互助订单");
        txtAddress.setText(mAddress);
        // Only the section for this order type is shown, and CreateOrder reads only the fields of
        // that type.
        userLv.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        linMutualAid.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Registered here and unregistered in onDestroy, so the merchant event is heard for the
        // page's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onClientSuccess(String path, JSONObject json) {
        // Runs for every reply, including the background polls.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (status == 1) {
                switch (path) {
                    case "/api/Consumer/AddOrder":
                    case "/api/Consumer/AddHZOrder":
                        //Result is the new order's id
                        OrderID = json.getString("Result");
                        StartWaiting();
                        break;
                    case "/api/Consumer/OrderMonitor":
                        //Result is the order as OrderDetail gives it: Type 1 to 4 means a merchant took it
                        Entity_OrderDetail.ResultBean order = new Gson().fromJson(json.toString(), Entity_OrderDetail.class).getResult();
                        // The empty-id check ignores a poll reply that arrives after the wait has
                        // ended; a Type outside 1 to 4 keeps the wait going.
                        if (!OrderID.isEmpty() && order != null && order.getType() >= 1 && order.getType() <= 4) {
                            ToOrderDetail();
                        }
                        break;
                    case "/api/Consumer/CacelOrder":
                        showToast(this, "订单已取消");
                        StopWaiting();
                        break;
                }
            } else if (status == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.lin_back, R.id.txt_select_address, R.id.address, R.id.btn_now, R.id.btn_reservation, R.id.iv_both, R.id.iv_boy, R.id.iv_girl, R.id.tv_both, R.id.tv_boy, R.id.tv_girl, R.id.iv_user_boy, R.id.iv_user_girl, R.id.btn_create_order, R.id.btn_cancel_order, R.id.lv_show})
    public void onViewClicked(View view) {
        HideSoftInput(this);
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.txt_select_address:
                //常用地址: answers RESULT_OK with "address" = text&ID
                startActivityForResult(new Intent(this, Activity_ConsumerAddress.class), 1);
                break;
            case R.id.address:
                //填写地址: answers result code 100 with "address" = text
                startActivityForResult(new Intent(this, Activity_ConsumerSelectAddress.class).putExtra("type", 2), 2);
                break;
            case R.id.btn_now:
                PickType = 1;
                // Switching back to as soon as possible drops any appointment time picked earlier.
                ApointTime = "";
                txtTime.setText("尽快到达");
                break;
            case R.id.btn_reservation:
                ChooseTime();
                break;
            case R.id.iv_both:
            case R.id.tv_both:
                SelectObject(2);
                break;
            case R.id.iv_boy:
            case R.id.tv_boy:
                SelectObject(0);
                break;
            case R.id.iv_girl:
            case R.id.tv_girl:
                SelectObject(1);
                break;
            case R.id.iv_user_boy:
                SelectUser(0);
                break;
            case R.id.iv_user_girl:
                SelectUser(1);
                break;
            case R.id.btn_create_order:
                CreateOrder();
                break;
            case R.id.btn_cancel_order:
                ConsumerCancelOrder(OrderID);
                break;
            case R.id.lv_show:
                //shows or hides the panel in use: the form, or the waiting panel
                View panel = OrderID.isEmpty() ? addressRl : waitfortakeLv;
                panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("address");
            // Splits at the last &, so "A&B&12" gives the address "A&B" and the id "12".
            mAddress = result.substring(0, result.lastIndexOf("&"));
            mAddressID = result.substring(result.lastIndexOf("&") + 1);
            txtAddress.setText(mAddress);
        } else if (requestCode == 2 && resultCode == 100) {
            mAddress = data.getStringExtra("address");
            mAddressID = "";
            txtAddress.setText(mAddress);
        }
    }

    private void ChooseTime() {
        Calendar c = Calendar.getInstance();
        // The time dialog opens only after a date is chosen; cancelling either dialog leaves
        // PickType and ApointTime unchanged.
        new DatePickerDialog(this, (datePicker, year, month, day) ->
                new TimePickerDialog(this, (timePicker, hour, minute) -> {
                    PickType = 0;
                    // Picker months start at 0, so month 2 is written as 03; seconds are always
                    // 00.
                    ApointTime = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00", year, month + 1, day, hour, minute);
                    txtTime.setText(ApointTime);
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void SelectObject(int sex) {
        Sex = sex;
        // Exactly one of the three marks shows as selected, and it matches the value stored in
        // Sex.
        ivBoth.setImageResource(sex == 2 ? R.drawable.selected : R.drawable.not_selected);
        ivBoy.setImageResource(sex == 0 ? R.drawable.selected : R.drawable.not_selected);
        ivGirl.setImageResource(sex == 1 ? R.drawable.selected : R.drawable.not_selected);
    }

    private void SelectUser(int sex) {
        MySex = sex;
        ivUserBoy.setImageResource(sex == 0 ? R.drawable.selected : R.drawable.not_selected);
        ivUserGirl.setImageResource(sex == 1 ? R.drawable.selected : R.drawable.not_selected);
    }

    private void CreateOrder() {
        // Checked before anything else, for both order types.
        if (TextUtils.isEmpty(mAddress)) {
            showToast(this, "请先选择服务地址");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Adress", mAddress);
        // Sent even when empty, which is the case after a typed-in address.
        params.put("AddressID", mAddressID);
        params.put("PickType", PickType);
        if (PickType == 0) {
            params.put("ApointTime", ApointTime);
        }
        params.put("Sex", Sex);
        // A haircut order needs nothing more and returns here; the mutual-aid fields below are
        // read only for type 1.
        if (type == 0) {
            params.put("MySex", MySex);
            showLoadingProgress(this);
            startGetClientWithAtuhParams("/api/Consumer/AddOrder", params);
            return;
        }
        String content = etContent.getText().toString().trim();
        String hour = etHour.getText().toString().trim();
        String minute = etMinute.getText().toString().trim();
        String cost = etCost.getText().toString().trim();
        if (content.isEmpty()) {
            showToast(this, "请填写服务内容");
            return;
        }
        if (cost.isEmpty()) {
            showToast(this, "请填写服务费用");
            return;
        }
        params.put("Brif", content);
        // Blank hours or minutes go out as "0", while content and cost must be filled in; all
        // values are sent as typed, without parsing.
        params.put("Hours", hour.isEmpty() ? "0" : hour);
        params.put("Minute", minute.isEmpty() ? "0" : minute);
        params.put("Price", cost);
        showLoadingProgress(this);
        startGetClientWithAtuhParams("/api/Consumer/AddHZOrder", params);
    }

    //等待商家接单
    private void StartWaiting() {
        addressRl.setVisibility(View.GONE);
        waitfortakeLv.setVisibility(View.VISIBLE);
        // Shows the device clock at the moment the reply arrived, not a server time.
        orderTimeTv.setText("下单时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        tv_order_status.setText("等待商家接单");
        timeTv.setText(PickType == 0 ? "预约时间:" + ApointTime : "尽快到达");
        addressTv.setText(mAddress);
        // Setting the base to now makes the chronometer count the wait from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        // Posts the first poll at once rather than after five seconds.
        handler.post(monitor);
    }

    //back to the form
    private void StopWaiting() {
        // Polls are stopped before OrderID is emptied; the empty id is what the other handlers
        // read as not waiting.
        handler.removeCallbacks(monitor);
        chronometer.stop();
        OrderID = "";
        waitfortakeLv.setVisibility(View.GONE);
        addressRl.setVisibility(View.VISIBLE);
    }

    private void ToOrderDetail() {
        Bundle bundle = new Bundle();
        // OrderID is copied into the bundle before StopWaiting empties it.
        bundle.putString("OrderID", OrderID);
        bundle.putInt("type", 1);
        StopWaiting();
        ActivityUtils.startActivity(this, Activity_ConsumerOrderDetail.class, bundle);
        // After finish, onDestroy removes the monitor and the event registration.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        //商家接单
        if (myEventBus.tag == Config.MerchantOrders && !OrderID.isEmpty()) {
            ToOrderDetail();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polling resumes when the page becomes visible again during a wait; onStop halts it, so
        // nothing is polled while the page is hidden.
        if (!OrderID.isEmpty()) {
            handler.post(monitor);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(monitor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats onStop's removal so no poll stays queued on the main-thread handler after the
        // activity is gone.
        handler.removeCallbacks(monitor);
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
    }
}
