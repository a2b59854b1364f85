/*
 * Shows one consumer order's detail and keeps it current while the screen is visible. initEvent
 * reads the order ID and type from the intent and sends either an order-time check or a detail
 * request. Replies come back through onClientSuccess, which maps each API path to a case and hands
 * the JSON to a parser that fills the views. Each detail reply schedules message 101 on MyHandler,
 * so the detail is fetched again about every five seconds. After the merchant picks up the order,
 * a per-second countdown to one hour after pickup runs on a second Handler. Payment goes through
 * an action sheet to Alipay or WeChat, and EventBus events trigger an unpaid-order lookup or the
 * payment-success dialog.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_GetNoPayOrder;
import com.pelvanor.airon.singleshear.model.Entity_OrderDetail;
import com.pelvanor.airon.singleshear.model.Entity_OrderTime;
import com.pelvanor.airon.singleshear.model.Entity_WeiXinPay;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_ConsumerImages;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_ConsumerVideos;
import com.pelvanor.airon.singleshear.utils.Config;
import com.cytador.alipay.AlipayTool;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.MyEventBus;
import com.cytador.widget.ActionSheetDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ConsumerOrderDetail extends BaseAppActivity {


    @BindView(R.id.tv_left_text)
    TextView     tvLeftText;
    @BindView(R.id.iv_back)
    ImageView    ivBack;
    @BindView(R.id.lin_back)
    LinearLayout linBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right_text)
    TextView             tvRightText;
    @BindView(R.id.txt_order_status)
    TextView             txtOrderStatus;
    @BindView(R.id.txt_business_status)
    TextView             txtBusinessStatus;
    @BindView(R.id.Img_call)
    ImageView            ImgCall;
    @BindView(R.id.Re_merchant_status)
    RelativeLayout       ReMerchantStatus;
    @BindView(R.id.Business_news)
    CardView             BusinessNews;
    @BindView(R.id.txt_merchant_info)
    TextView             txtMerchantInfo;
    @BindView(R.id.txt_integral)
    TextView             txtIntegral;
    @BindView(R.id.txt_merchant_status)
    TextView             txtMerchantStatus;
    @BindView(R.id.txt_credit_rate)
    TextView             txtCreditRate;
    @BindView(R.id.txt_merchant_sex)
    TextView             txtMerchantSex;
    @BindView(R.id.txt_order_time)
    TextView             txtOrderTime;
    @BindView(R.id.txt_orders_time)
    TextView             txtOrdersTime;
    @BindView(R.id.txt_orders_arrival_time)
    TextView             txtorderarrivalTime;
    @BindView(R.id.txt_orders_complete_time)
    TextView             txtordercompleteTime;
    @BindView(R.id.lin_Merchant_news)
    LinearLayout         linMerchantNews;
    @BindView(R.id.order_info)
    CardView             orderInfo;
    @BindView(R.id.txt_merchant_select)
    TextView             txtMerchantSelect;
    @BindView(R.id.txt_orders_appoint_time)
    TextView             orderAppointTimeTv;
    @BindView(R.id.txt_service_content)
    TextView             txtServiceContent;
    @BindView(R.id.txt_service_address)
    TextView             txtServiceAddress;
    @BindView(R.id.txt_service_time)
    TextView             txtServiceTime;
    @BindView(R.id.txt_service_cost)
    TextView             txtServiceCost;
    @BindView(R.id.txt_service_create_time)
    TextView             txtServiceCreateTime;
    @BindView(R.id.service_info)
    CardView             serviceInfo;
    @BindView(R.id.txt_service_appoint_time)
    TextView             serviceAppointTimeTv;
    @BindView(R.id.Re_bottom)
    LinearLayout         ReBottom;
    @BindView(R.id.cost)
    CardView             cost;
    @BindView(R.id.rating_bar)
    RatingBar            ratingBar;
    @BindView(R.id.txt_evaluate_content)
    TextView             txtEvaluateContent;
    @BindView(R.id.evaluation)
    CardView             evaluation;
    @BindView(R.id.lv_works)
    LinearLayout         workLv;
    @BindView(R.id.recyclerView)
    RecyclerView         recyclerView;          //图片集合
    @BindView(R.id.txt_more)
    TextView             txtMore;
    @BindView(R.id.recyclerView_video)
    RecyclerView         recyclerViewVideo;     //视频集合
    @BindView(R.id.txt_more_video)
    TextView             txtMoreVideo;
    @BindView(R.id.collections)
    CardView             collections;
    @BindView(R.id.collections_video)
    CardView             collectionsVideo;
    @BindView(R.id.btn_cancel_order)
    Button               btnCancelOrder;        //取消订单按钮
    @BindView(R.id.btn_confirm_complete)
    Button               btnConfirmComplete;
    @BindView(R.id.btn_cancel)
    Button               btnCancel;
    @BindView(R.id.txt_pay_amount)
    TextView             txtPayAmount;
    @BindView(R.id.txt_amount)
    TextView             txtAmount;
    @BindView(R.id.tv_order_status)
    TextView             statusTv;          //订单状态倒计时

    /**
     * These start empty so the adapters built in initEvent have a list to show.
     * GetOrderDetailSuccessful then points them at the server's lists and pushes those into the
     * adapters with replaceData.
     */
    private List<Entity_OrderDetail.ResultBean.ImageBean> ImageList = new ArrayList<>();
    private List<Entity_OrderDetail.ResultBean.VideoBean> VideoList = new ArrayList<>();
    private Adapter_ConsumerImages     imagesAdapter;
    private Adapter_ConsumerVideos     videosAdapter;
    /**
     * Latest detail result. It is null until an OrderDetail reply arrives, and it stays null when
     * the screen was opened on the order-time path. Message 101 does nothing while it is null.
     */
    private Entity_OrderDetail.ResultBean entity;
    /**
     * 订单号
     */
    private String                     OrderID      = "";
    /**
     * Text for txtOrderStatus. Type 2 does not set it, so it keeps its last value, but
     * txtOrderStatus is hidden for type 2.
     */
    private String                     Status       = "";
    /**
     * Intent type. 0 or 3 asks for the order-time check, 5 sends no request at all, and every
     * other value asks for the full detail.
     */
    private int                        Type         = 0;
    /**
     * Plain URL lists handed to the "more" screens. They are rebuilt on each rendered detail reply
     * and are null before the first one.
     */
    private ArrayList<String>          imagList;
    private ArrayList<String>          videoList;
    /**
     * 0 picks Alipay, 1 picks WeChat. It is set in the pay sheet before OrderPay is sent, and read
     * again when the OrderPay reply arrives to choose the SDK.
     */
    private int                        PayType      = 0;
    /**
     * Last order type drawn. Starting at -1 means the first reply always draws. A later reply with
     * the same type skips the whole redraw.
     */
    private int                        orderType    = -1;
    private long                       countdownTime;
    /**
     * One hour in milliseconds, the arrival window added to the pick time in getTimeDuring.
     */
    private long chaoshitime;
    /**
     * Reassigned in onCreate, dateDiff and getTimeDuring, each time with the same pattern and the
     * GMT+8 zone. Whichever ran last is the one the runnable uses.
     */
    private SimpleDateFormat           simpleDateFormat;
    /**
     * A 15-minute countdown that writes mm:ss into statusTv every second, and a timeout line when
     * it ends. It is driven through timerStart and timerCancel.
     */
    private CountDownTimer timer = new CountDownTimer(15 * 60 * 1000, 1000) {

        public void onTick(long millisUntilFinished) {

            statusTv.setText(formatTime(millisUntilFinished));
        }

        public void onFinish() {
            statusTv.setText("接单后1小时内到达，订单超时！");
        }
    };
    private String                     timefromServer;
    private String                     currentTime;
    /**
     * compareTime holds pick time plus one hour, as GMT+8 text. It stays null until getTimeDuring
     * succeeds, and onStart uses that to decide whether to resume the countdown.
     */
    private String                     compareTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_merchant_order_details;
    }


    /**
     * Main-thread handler that posts the runnable below. It is separate from myHandler, so onStop
     * can stop each one on its own.
     */
    Handler  handler  = new Handler();
    /**
     * Per-second arrival countdown started by getTimeDuring. It stops simply by not reposting (at
     * the deadline, or when the order is no longer type 1); the removeCallbacks call is only a guard.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The countdown belongs to the way there (type 1): once the order moves on, it ends and
            // its line is emptied.
            if (entity.getType() != 1) {
                statusTv.setText("");
                return;
            }
            // currentTime is taken fresh on every tick, while compareTime stays fixed. entity is
            // replaced by each poll, so the type check above always sees the latest state.
            currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            System.out.println("测试---接单后一小时的时间" + compareTime);
            System.out.println("测试---当前时间" + currentTime);
            // compareDate works to the minute. Once the current minute reaches compareTime's
            // minute, res is false and the overdue text shows, even with seconds still left.
            boolean res = compareDate(currentTime, compareTime);
            if (res) {    //如果res=true,说明顾客刷新订单时间为接单后1个小时，以后每1秒钟更新时间
                try {
                    // Example: compareTime 11:00:00 and now 10:35:20 give 1,480,000 ms, which
                    // getHMS shows as 00:24:40. If parsing throws, the text is left as it was, but
                    // the next tick is still posted.
                    long delayTime =
                            getToLong(compareTime) - getToLong(currentTime);
                    statusTv.setText("接单后1小时内到达,订单剩余时间:" + getHMS(delayTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.postDelayed(this, 1000);   //每一秒更新一次时间
            } else {   //时间到，订单超时，停止handler
                // The red colour is set only here. If getTimeDuring finds the order already
                // overdue on its first run, the same text keeps its normal colour.
                statusTv.setTextColor(getResources().getColor(R.color.colorRed));
                statusTv.setText("接单后1小时内到达，订单超时！");
                handler.removeCallbacks(runnable);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any event can reach the EventBus method below. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("订单详情");
        // GMT+8 formatter shared by getTimeDuring and the runnable; getToLong and getHMS read and
        // write in GMT+8 too.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //设置时区
        TimeZone tzone = TimeZone.getTimeZone("GMT+8");
        simpleDateFormat.setTimeZone(tzone);


    }


    /**
     * One handler serves every clickable view. The labels on the two bottom buttons change with
     * entity's type in GetOrderDetailSuccessful, so each case branches on the same type to match
     * what the button shows.
     */
    @OnClick({R.id.Img_call, R.id.btn_cancel, R.id.btn_confirm_complete,
            R.id.lin_back, R.id.btn_cancel_order, R.id.tv_right_text, R.id.txt_business_status
            , R.id.txt_more, R.id.txt_more_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Img_call:
                // A call starts only when a detail has loaded and the merchant's phone is not an
                // empty string.
                if (entity != null) if (!entity.getBusinessPhone().equals("")) startCall(entity.getBusinessPhone());

                break;
            case R.id.btn_cancel:

                //取消订单
                consumeCancle(OrderID);

                break;
            // This button is visible for types 1 and 2. An unpaid order opens the pay sheet for
            // this order. A paid type 1 opens the merchant tracking screen with the order's
            // location, and a paid type 2 asks to confirm completion.
            case R.id.btn_confirm_complete:
                //商家已接单
                if (!entity.isPay()) {
                    //显示支付选择
                    showPayOrderPop(OrderID);
                } else {
                    if (entity.getType() == 1) {
                        Intent newsIntent = new Intent(this, Activity_BusinessNews.class);
                        newsIntent.putExtra("OrderID", OrderID);
                        newsIntent.putExtra("OrderLat", entity.getOrderLat());
                        newsIntent.putExtra("OrderLng", entity.getOrderLng());
                        startActivity(newsIntent);
                    } else if (entity.getType() == 2) {
                        ensureOrder(OrderID);
                    }
                }
                break;
            case R.id.txt_business_status:
                Intent businessNewsIntent = new Intent(this, Activity_BusinessNews.class);
                businessNewsIntent.putExtra("OrderID", OrderID);
                businessNewsIntent.putExtra("OrderLat", entity.getOrderLat());
                businessNewsIntent.putExtra("OrderLng", entity.getOrderLng());
                startActivity(businessNewsIntent);
                break;
            case R.id.lin_back:
                finish();
                break;
            // This button is visible for types 1 and 3. Type 1 asks to cancel; type 3, labelled
            // for evaluation, opens the evaluation screen and closes this one so the finished
            // order is not left open behind it.
            case R.id.btn_cancel_order:
                switch (entity.getType()) {
                    case 1:
                        System.out.println("订单号：" + OrderID);
                        consumeCancle(OrderID);
                        break;
                    case 3:
                        //订单已完成，待评价

                        Intent intent = new Intent(this, Activity_ConsumerEvaluation.class);
                        intent.putExtra("OrderID", OrderID);
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
            // The right-hand text is visible only for type 4, where it is labelled as block. It
            // opens the one-item block sheet.
            case R.id.tv_right_text:
                showPopView();
                break;

            // imagList is null until a detail reply has drawn, so the list screen gets a null
            // extra before then.
            case R.id.txt_more:
                Intent imageListIntent = new Intent(this, Activity_ImagesList.class);
                imageListIntent.putStringArrayListExtra("ImageList", imagList);
                System.out.println("传递的图片集合：" + new Gson().toJson(imagList));
                startActivity(imageListIntent);
                break;
            case R.id.txt_more_video:
                Intent videoListIntent = new Intent(this, Activity_VideosList.class);
                videoListIntent.putStringArrayListExtra("videoList", videoList);
                System.out.println("传递的视频集合：" + new Gson().toJson(videoList));
                startActivity(videoListIntent);
                break;
        }
    }

    /**
     * 显示弹窗
     */
    protected void showPopView() {
        // The single sheet item sends BackUser for the order's merchant. Its reply arrives as
        // /api/User/BackUser, and the server's Result text is shown as a toast.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拉黑商家", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            if (entity != null) {
                                if (!TextUtils.isEmpty(entity.getBusinessID())) {
                                    BackUser(entity.getBusinessID());
                                }
                            }
                        });
        dialog.show();
    }

    /**
     * 确认服务完成
     */
    private void ensureOrder(String id) {
        // Confirming completion sends ConsumerCompleteOrder. Its BusinessArrive reply is case 4 in
        // onClientSuccess, which does nothing, so the new order state appears through the next
        // detail poll.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        View                layout   = LayoutInflater.from(this).inflate(R.layout.pop_business_ensure_order, null);
        TextView            sureTv   = layout.findViewById(R.id.txt_sure);
        TextView            cancelTv = layout.findViewById(R.id.tv_cancle);
        builder.setView(layout);
        AlertDialog alert = builder.show();
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request goes out, so a second tap cannot send it
                // twice from this dialog.
                alert.dismiss();
                ConsumerCompleteOrder(id);
            }
        });
    }

    /**
     * 取消订单
     */
    private void consumeCancle(String id) {
        // The paid check runs when the user confirms, not when the dialog opens. A poll that lands
        // while the dialog is up can therefore still block the cancel.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        View                layout   = LayoutInflater.from(this).inflate(R.layout.pop_consume_cancle, null);
        TextView            sureTv   = layout.findViewById(R.id.txt_sure);
        TextView            cancelTv = layout.findViewById(R.id.tv_cancle);
        builder.setView(layout);
        AlertDialog alert = builder.show();
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With entity null, as on the order-time path, nothing is known about payment, so
                // the cancel request is sent without the check.
                alert.dismiss();
                if (entity != null) {
                    if (entity.isPay()) {
                        showToast(mActivity, "已接单无法取消");
                    } else {
                        ConsumerCancelOrder(id);
                    }
                } else {
                    ConsumerCancelOrder(id);
                }
            }
        });
    }

    /**
     * Runs the first request and sets up both horizontal galleries. The adapters wrap the empty
     * starting lists until a detail reply replaces their data.
     */
    @Override
    protected void initEvent() {
        System.out.println("当前在ConsumerOrderDetailActivity");
        // OrderID is used by every later request and by message 101. A missing extra leaves it
        // null.
        OrderID = getIntent().getStringExtra("OrderID");
        System.out.println("订单号：" + OrderID);
        Is_Merchant = sp.getBoolean("Is_Merchant", false);
        // Type 0 or 3 routes to GetOrderTime, whose reply goes to GetOrderDetails. Type 5 sends
        // nothing, and any other value goes to GetOrderDetail.
        Type = getIntent().getIntExtra("type", 0);
        //检查订单合法
        if (Type == 0 | Type == 3) {
            GetOrderTime(OrderID);
        } else {
            if (Type != 5) {
                GetOrderDetail(OrderID);
            }
        }

        //使用线性布局水平排列
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Both galleries scroll sideways and do not take nested scrolling or focus, so the outer
        // page scrolls as one.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        imagesAdapter = new Adapter_ConsumerImages(ImageList, this);
        recyclerView.setAdapter(imagesAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewVideo.setLayoutManager(linearLayoutManager);
        recyclerViewVideo.setNestedScrollingEnabled(false);
        recyclerViewVideo.setFocusable(false);
        videosAdapter = new Adapter_ConsumerVideos(VideoList, this);
        recyclerViewVideo.setAdapter(videosAdapter);
    }

    /**
     * The loading indicator is hidden before parsing, so it clears even when the reply fails. A
     * path not listed leaves type at -1, which matches no case, so that reply is dropped.
     */
    @Override
    protected void onClientSuccess(String method, JSONObject json) {
        hidenLoadingProgress();
        try {
            // Status 1 is success. 40001 logs out and opens the login screen. -1 retries the poll
            // after two seconds. Any other code shows the server's Result text.
            int code = json.getInt("Status");
            if (1 == code) {//请求成功
                int type = -1;
                switch (method) {
                    case "/api/Consumer/OrderDetail":
                        //获取详细
                        type = 0;
                        break;
                    case "/api/Consumer/OrderTime":
                        //检查订单时效
                        type = 1;
                        break;
                    case "/api/Consumer/CacelOrder":
                        //取消订单
                        type = 2;
                        break;
                    case "/api/Consumer/UserAccounts":
                        //刷新订单详情
                        type = 3;
                        break;
                    case "/api/Consumer/BusinessArrive":
                        //确认完成
                        type = 4;
                        break;
                    case "/api/User/BackUser":
                        //拉黑
                        type = 5;
                        break;
                    case "/api/Consumer/GetNotPayOrder":
                        //未支付的订单
                        type = 6;
                        break;
                    case "/api/Consumer/OrderPay":
                        //订单支付
                        type = 7;
                        break;
                }
                // Case 2 closes the screen right after relabelling the buttons, so the new labels
                // are seen only briefly.
                switch (type) {
                    case 0:
                        GetOrderDetailSuccessful(json.toString());
                        break;
                    case 1:
                        GetOrderDetails(json.toString());
                        break;
                    case 2:
                        showToast(this, "订单已取消");
                        btnCancelOrder.setText("订单已取消");
                        btnCancel.setText("订单已取消");
                        finish();
                        break;
                    // Pending 101 messages are cleared before one is sent, so only one poll is
                    // queued and a refresh follows at once.
                    case 3:
                        myHandler.removeMessages(101);
                        showToast(this, json.getString("Result"));
                        myHandler.sendEmptyMessage(101);
                        break;
                    case 4:
                        break;
                    case 5:
                        showToast(this, json.getString("Result"));
                        break;
                    // The unpaid order ID comes from the server and can differ from OrderID. The
                    // pay sheet is opened for that returned ID, and nothing happens when it is
                    // empty.
                    case 6:
                        Entity_GetNoPayOrder noPayOrder = new Gson().fromJson(json.toString(), Entity_GetNoPayOrder.class);
                        String orderId = noPayOrder.getResult();
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.d("ckck", "noPayOrderId:" + orderId);
                            showPayOrderPop(orderId);
                        }
                        break;
                    // PayType is the last choice made in the pay sheet. For Alipay, the Result
                    // string goes to AlipayTool. For WeChat, the whole reply is parsed into
                    // Entity_WeiXinPay before being sent on.
                    case 7:
                        if (PayType == 0) {
                            CallPaySDK(json);
                        } else {
                            //微信支付
                            Entity_WeiXinPay entity_weiXinPay =
                                    new Gson().fromJson(json.toString(), Entity_WeiXinPay.class);
                            if (entity_weiXinPay != null) {
                                sendWeiXin(entity_weiXinPay);
                            }

                        }


                        break;
                }


            } else if (code == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else if (code == -1) {
                // -1 queues a new poll in two seconds. The message does nothing while entity is
                // still null.
                myHandler.sendEmptyMessageDelayed(101, 2000);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示支付的方式
     */
    private void showPayOrderPop(String orderId) {
        // Each item records its pay type first, because the OrderPay reply reads PayType to choose
        // the SDK. Each item also captures orderId, so paying for a different unpaid order works.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("支付宝支付", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            PayType = 0;
                            OrderPay(orderId, PayType);
                        })
                .addSheetItem("微信支付", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            PayType = 1;
                            OrderPay(orderId, PayType);
                        });
        dialog.show();
    }

    /**
     * Both success callbacks show the same success dialog, and a failure shows nothing. WeChat
     * success does not pass through here; it arrives as the WxPaySuccess event.
     */
    public void CallPaySDK(JSONObject json) {
        try {
            String     info    = json.getString("Result");
            AlipayTool alipay  = new AlipayTool(this);
            alipay.setPayResultListener(new AlipayTool.payResultListener() {
                // An unreadable Result throws JSONException before AlipayTool is created, so no
                // payment starts in that case.
                @Override
                public void success() {
                    // 支付成功
                    OrderPaySuccessPop();
                }

                @Override
                public void failure() {
                    // 支付失败
                }

                @Override
                public void aftersuccess() {
                    // 支付成功
                    OrderPaySuccessPop();
                }
            });
            alipay.pay(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pressing OK closes both the dialog and this screen, whichever payment path led here.
     */
    private void OrderPaySuccessPop() {
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        View                layout   = LayoutInflater.from(this).inflate(R.layout.pop_order_pay_success, null);
        TextView            sureTv   = layout.findViewById(R.id.txt_sure);
        builder.setView(layout);
        final AlertDialog alert = builder.show();
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                finish();
            }
        });

    }

    /**
     * 检查订单时效
     *
     * @param json
     */
    private void GetOrderDetails(String json) {
        //检查订单时效
        Entity_OrderTime entity_orderTime = new Gson().fromJson(json, Entity_OrderTime.class);
        // Draws a paid order that no merchant has taken yet from the OrderTime reply. It never
        // sets entity, so no poll starts from this path.
        txtOrderStatus.setText("订单已支付，等待商家接单");
        int sex = entity_orderTime.getResult().getSex();
        // Sex values other than 0, 1 or 2 leave the previous text in place.
        switch (sex) {
            case 0:
                txtMerchantSelect.setText("商家选择:男");
                break;
            case 1:
                txtMerchantSelect.setText("商家选择:女");
                break;
            case 2:
                txtMerchantSelect.setText("商家选择:不限");
                break;
        }
        orderInfo.setVisibility(View.GONE);
        serviceInfo.setVisibility(View.VISIBLE);
        txtServiceContent.setText("服务内容:" + entity_orderTime.getResult().getBrif());
        txtServiceAddress.setText("服务地址:" + entity_orderTime.getResult().getAdress());
        txtServiceTime.setText("服务时长:" + entity_orderTime.getResult().getHours());
        DecimalFormat df = new DecimalFormat("#0.00");
        txtServiceCost.setText("服务费用:" + df.format(entity_orderTime.getResult().getPrice()));
        txtServiceCreateTime.setText("下单时间:" + entity_orderTime.getResult().getCreateTime());
        // When the appointment time equals this one fixed string, the appointment line is hidden.
        // Otherwise it is shown with the time.
        if (entity_orderTime.getResult().getApointTime().equals("2018-08-08 08:08:18")) {
            serviceAppointTimeTv.setVisibility(View.GONE);
        } else {
            serviceAppointTimeTv.setVisibility(View.VISIBLE);
            serviceAppointTimeTv.setText("预约时间:" + entity_orderTime.getResult().getApointTime());
        }
        orderInfo.setVisibility(View.GONE);
        serviceInfo.setVisibility(View.VISIBLE);
        collections.setVisibility(View.GONE);
        collectionsVideo.setVisibility(View.GONE);
    }

    /**
     * Parses a detail reply, redraws when the type has changed, then schedules the next poll in 5
     * s. Because of this, the poll runs once per reply rather than on a fixed clock.
     */
    private void GetOrderDetailSuccessful(String json) {
        Entity_OrderDetail entity_orderDetail = new Gson().fromJson(json, Entity_OrderDetail.class);
        entity = entity_orderDetail.getResult();
        // Returning here also skips the 5-second reschedule, so a reply without a result ends the
        // polling until onStart or another trigger sends 101.
        if (entity==null){
            return;
        }
        //根据当前状态改变商家详情
        if (orderType != entity.getType()) {
            orderType = entity.getType();
            switch (entity.getType()) {
                case 0:
                    //等待商家接单
                    Status = "订单已支付，等待商家接单";
                    break;
                // Type 1 means picked up. A PickType of 0 shows the appointment time, and 1 starts
                // the one-hour arrival countdown from the pick time.
                case 1:
                    //商家已接单
                    Status = "已被商家接单";
                    txtBusinessStatus.setText("正在前往约定地点");
                    Drawable drawable =
                            getResources().getDrawable(R.drawable.enter);
                    txtBusinessStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    btnConfirmComplete.setText("商家动态");
                    btnCancelOrder.setText("取消订单");
                    if (entity.getPickType() == 0) {
                        statusTv.setText("预约时间到达:" + entity.getApointTime());
                    } else if (entity.getPickType() == 1) {
                        // Runs only when the type changes into 1, so the countdown is set up once
                        // per entry into type 1. The runnable keeps it going.
                        getTimeDuring(entity.getPickTime());
                    }
                    btnConfirmComplete.setEnabled(true);
                    btnCancelOrder.setEnabled(true);
                    ImgCall.setVisibility(View.VISIBLE);
                    txtorderarrivalTime.setVisibility(View.GONE);
                    txtordercompleteTime.setVisibility(View.GONE);
                    if (!entity.isPay()) {
                        //显示支付选择
                        btnConfirmComplete.setText("立即充值");
                        txtBusinessStatus.setText("等待付款中");
                        // The pay sheet appears whenever the order enters type 1 unpaid. The
                        // button label also changes, and its click leads back to the same sheet.
                        showPayOrderPop(OrderID);
                    }
                    // This sends an immediate poll on top of the 5-second one scheduled below.
                    // MyHandler clears the other pending 101 after sending, so only one stays in
                    // play.
                    myHandler.sendEmptyMessage(101);
                    break;
                // Type 2 leaves Status unchanged. txtOrderStatus and txtBusinessStatus are hidden
                // by the rules below.
                case 2:
                    //商家已到达
                    btnConfirmComplete.setText("确认完成");
                    linMerchantNews.setVisibility(View.VISIBLE);
                    txtorderarrivalTime.setVisibility(View.VISIBLE);
                    txtorderarrivalTime.setText("到达时间:" + entity.getArriveTime());
                    txtordercompleteTime.setVisibility(View.GONE);
                    break;
                case 3:
                    //订单已完成，待评价
                    Status = "订单已完成，待评价";
                    txtBusinessStatus.setText("已完成服务");
                    btnCancelOrder.setText("评价");
                    txtorderarrivalTime.setVisibility(View.VISIBLE);
                    txtordercompleteTime.setVisibility(View.VISIBLE);
                    txtorderarrivalTime.setText("到达时间:" + entity.getArriveTime());
                    txtordercompleteTime.setText("完成时间:" + entity.getCompleteTime());
                    break;
                case 4:
                    //订单完成
                    Status = "订单已完成";
                    txtBusinessStatus.setText("已完成服务");
                    txtorderarrivalTime.setVisibility(View.VISIBLE);
                    txtordercompleteTime.setVisibility(View.VISIBLE);
                    txtorderarrivalTime.setText("到达时间:" + entity.getArriveTime());
                    txtordercompleteTime.setText("完成时间:" + entity.getCompleteTime());
                    tvRightText.setText("拉黑");
                    btnConfirmComplete.setEnabled(false);
                    btnConfirmComplete.setBackgroundResource(R.drawable.a_sh_coal22d_ffffff_ffda44);
                    btnCancelOrder.setEnabled(false);
                    ImgCall.setVisibility(View.GONE);
                    break;
            }
            // The rules below map type to visibility. Type 0 shows only the cancel button. Types 1
            // to 3 show the bottom bar. The confirm button shows for 1 and 2, the cancel/evaluate
            // button for 1 and 3, and evaluation and block for 4.
            tvRightText.setVisibility(entity.getType() == 4 ? View.VISIBLE : View.INVISIBLE);
            txtOrderStatus.setText(Status);
            txtOrderStatus.setVisibility(entity.getType() != 2 ? View.VISIBLE : View.GONE);
            //配送员信息
            BusinessNews.setVisibility(entity.getType() != 0 ? View.VISIBLE : View.GONE);
            txtBusinessStatus.setVisibility(entity.getType() != 2 ? View.VISIBLE : View.GONE);
            txtBusinessStatus.setVisibility(entity.getType() != 2 ? View.VISIBLE : View.GONE);
            //费用
            cost.setVisibility(entity.getType() != 0 ? View.VISIBLE : View.GONE);
            //订单信息
            orderInfo.setVisibility(entity.getType() != 0 ? View.VISIBLE : View.GONE);
            // These cards follow getStatus rather than getType. Status 1 shows the service card,
            // and status 0 shows both galleries.
            serviceInfo.setVisibility(entity.getStatus() == 1 ? View.VISIBLE : View.GONE);
            //评价信息
            evaluation.setVisibility(entity.getType() == 4 ? View.VISIBLE : View.GONE);
            //图片库
            collections.setVisibility(entity.getStatus() == 0 ? View.VISIBLE : View.GONE);
            collectionsVideo.setVisibility(entity.getStatus() == 0 ? View.VISIBLE : View.GONE);

            // btnCancel is the cancel button for type 0, where the bottom bar holding the other
            // two buttons is hidden.
            btnCancel.setVisibility(entity.getType() == 0 ? View.VISIBLE : View.GONE);
            //订单详情底部关联
            ReBottom.setVisibility((entity.getType() == 1) | (entity.getType() == 2) | (entity.getType() == 3)
                    ? View.VISIBLE : View.GONE);
            btnConfirmComplete.setVisibility((entity.getType() == 1) | (entity.getType() == 2) ? View.VISIBLE : View.GONE);
            btnCancelOrder.setVisibility((entity.getType() == 1) | (entity.getType() == 3) ? View.VISIBLE : View.GONE);
            DecimalFormat df = new DecimalFormat("#0.00");

            txtAmount.setText(df.format(entity.getPrice()));

            txtMerchantInfo.setText(entity.getBusinessName() + "      " + "商家接单数：" + entity.getOrders() + "单");
            txtIntegral.setText(String.valueOf(entity.getAvg()));

            // Vip levels 1 to 5 each set a label and badge. Any other value keeps whatever was
            // drawn before.
            switch (entity.getVip()) {
                case 1:
                    txtCreditRate.setText("信用等级:初级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_1), null);
                    break;
                case 2:
                    txtCreditRate.setText("信用等级:中级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_2), null);
                    break;
                case 3:
                    txtCreditRate.setText("信用等级:高级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_3), null);
                    break;
                case 4:
                    txtCreditRate.setText("信用等级:白金");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_4), null);
                    break;
                case 5:
                    txtCreditRate.setText("信用等级:至尊");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_5), null);
                    break;
            }
            // Any value other than 0 is shown as female.
            txtMerchantSex.setText((entity.getBusinessSex() == 0) ? "商家性别:男" : "商家性别:女");
            txtOrderTime.setText("下单时间:" + entity.getCreateTime());
            txtOrdersTime.setText("接单时间:" + entity.getPickTime());
            // The fixed string hides both appointment lines. In the other case the text is set but
            // visibility is left unchanged. serviceAppointTimeTv's text is set again below either
            // way.
            if (entity.getApointTime().equals("2018-08-08 08:08:18")) {
                orderAppointTimeTv.setVisibility(View.GONE);
                serviceAppointTimeTv.setVisibility(View.GONE);
            } else {
                orderAppointTimeTv.setText("预约时间:" + entity.getApointTime());
                serviceAppointTimeTv.setText("预约时间:" + entity.getApointTime());
            }
            //订单信息
            txtMerchantSelect.setText(entity.getSex() == 0 ? "商家选择:男" : entity.getSex() == 1 ? "商家选择:女" : "商家选择:不限");
            txtServiceContent.setText("服务内容:" + entity.getBrif());
            txtServiceAddress.setText("服务地址:" + entity.getAdress());
            txtServiceTime.setText("服务时长:" + entity.getHours());
            txtServiceCost.setText("服务费用:" + df.format(entity.getPrice()));
            txtServiceCreateTime.setText("下单时间:" + entity.getCreateTime());
            serviceAppointTimeTv.setText("预约时间:" + entity.getApointTime());
            //评价
            txtPayAmount.setText(String.valueOf(df.format(entity.getPrice())));
            ratingBar.setRating(entity.getScore());
            txtEvaluateContent.setText(entity.getCommentContent());
            //图片视频
            ImageList = entity.getImage();
            VideoList = entity.getVideo();
            // The adapters take the server lists directly. URL lists for the "more" screens are
            // then rebuilt, and a null server list gives an empty URL list.
            imagesAdapter.replaceData(ImageList);
            videosAdapter.replaceData(VideoList);
            imagList = new ArrayList<>();
            videoList = new ArrayList<>();
            // Each ImageBean gives its image URL and each VideoBean its url, in the same order as
            // in the galleries.
            if (ImageList != null && ImageList.size() > 0) {
                for (int i = 0; i < ImageList.size(); i++) {
                    imagList.add(ImageList.get(i).getImage());
                }
            }
            if (VideoList != null && VideoList.size() > 0) {
                for (int i = 0; i < VideoList.size(); i++) {
                    videoList.add(VideoList.get(i).getUrl());
                }
            }
        }

        //轮询
        myHandler.sendEmptyMessageDelayed(101, 5000);
    }

    /**
     * An inner class, so it reads the activity's entity, OrderID and myHandler directly. The weak
     * reference only gates the work on the activity still existing.
     */
    public class MyHandler extends Handler {
        private WeakReference<Activity> mActivity;

        MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 101 is the only one handled. It requests the detail without a loading
            // indicator, and only after a detail has loaded once.
            final Activity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 101:
                        if (entity != null) {
                            GetOrderDetailNoLoading(OrderID);
                            // Clearing any other queued 101 after sending leaves the reply's
                            // 5-second reschedule as the only source of the next poll, which stops
                            // polls from piling up.
                            myHandler.removeMessages(101);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Created during construction, so myHandler is never null by the time onStart or onStop runs.
     */
    private MyHandler myHandler = new MyHandler(this);

    //格式化字符串输出格式：
    public String formatTime(long ms) {

        // Example: 754,000 ms is 754 s, shown as "12:34", and 65,000 ms is "01:05". Minutes are
        // not capped, so 100 minutes or more print three digits.
        long totalSeconds = ms / 1000;
        int  minute       = (int) (totalSeconds / 60);
        int  second       = (int) (totalSeconds % 60);

        if (minute < 10) {

            //分钟两位
            if (second < 10) {
                //秒钟前补0
                return "0" + minute + ":0" + second;
            } else {
                return "0" + minute + ":" + second;
            }


        } else {
            if (second < 10) {
                //秒钟前补0
                return minute + ":0" + second;
            } else {
                return minute + ":" + second;
            }


        }
    }

    /**
     * timer.cancel stops the ticks, and onFinish is not called.
     */
    public void timerCancel() {
        timer.cancel();
    }

    public void timerStart() {
        timer.start();
    }

    /*
     * 计算两个时间相差的小时数（不含整天）
     * */
    public long dateDiff(String startTime, String endTime) {
        // Replaces the shared formatter with a new one of the same pattern and zone, which the
        // runnable then uses.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //设置时区
        TimeZone tzone = TimeZone.getTimeZone("GMT+8");
        simpleDateFormat.setTimeZone(tzone);

        long nd  = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh  = 1000 * 60 * 60;// 一小时的毫秒数
        long nm  = 1000 * 60;// 一分钟的毫秒数
        long ns  = 1000;// 一秒钟的毫秒数
        long diff = 0;
        try {
            // 获得两个时间的毫秒时间差异
            long ed = simpleDateFormat.parse(endTime).getTime();
            long sd = simpleDateFormat.parse(startTime).getTime();
            diff = ed - sd;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: a 26 h 30 min gap gives day 1 and hour 2, and only the 2 is returned. An
        // unparseable input leaves diff at 0, so the result is 0.
        long day = diff / nd;// 计算差多少天
        long hour = diff % nd / nh;// 计算差多少小时
        long min = diff % nd % nh / nm;// 计算差多少分钟
        long sec = diff % nd % nh % nm / ns;// 计算差多少秒
        // 输出结果
        System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟"
                + sec + "秒。");
        return hour;
    }

    private void getTimeDuring(String pickTime) {
        // The arrival window is one hour counted from the pick time.
        chaoshitime = 60 * 60 * 1000;

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //设置时区
        TimeZone tzone = TimeZone.getTimeZone("GMT+8");
        simpleDateFormat.setTimeZone(tzone);


        try {
            // This first call fails fast on a null or badly formed pick time, before compareTime
            // changes. compareTime then keeps its old value, or null.
            getToLong(pickTime);

            // compareTime is the pick time plus one hour, written back as text in GMT+8. Example:
            // pick "10:00:00" gives "11:00:00".
            compareTime = simpleDateFormat.format(new Date(getToLong(pickTime) + chaoshitime));

            //当前时间
            currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            System.out.println("测试---接单的时间" + simpleDateFormat.format(new Date(getToLong(pickTime))));
            System.out.println("测试---接单后一小时的时间" + compareTime);
            System.out.println("测试---当前时间" + currentTime);
            // If the current minute is already past or equal to compareTime's minute, the order
            // counts as overdue and no ticks are posted.
            boolean res = compareDate(currentTime, compareTime);
            if (res) {    //如果res=true,说明顾客刷新订单时间为接单后1个小时，以后每1秒钟更新时间
                long delayTime =
                        (getToLong(compareTime) - getToLong(currentTime));
                statusTv.setText("接单后1小时内到达,订单剩余时间:" + getHMS(delayTime));
                // The first tick comes one second after this initial text. From then on, each tick
                // posts the next one.
                handler.postDelayed(runnable, 1000);   //每一秒更新一次时间
            } else {   //时间到，订单超时，停止handler
                statusTv.setText("接单后1小时内到达，订单超时！");
                handler.removeCallbacks(runnable);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getHMS(long ms) {
        // Subtracts eight hours, then formats with a GMT+8 "HH:mm:ss", so the result reads as a
        // duration. Example: 1,480,000 ms (24 min 40 s) minus 28,800,000 lands at 00:24:40 in
        // GMT+8, giving "00:24:40". Durations of 24 hours or more wrap around the clock.
        long         millis       = ms - (8 * 60 * 60 * 1000);
        Calendar     calendar     = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(calendar.getTime());

    }


    /*   * 大小比较
     * @param DATE1
     * @param DATE2
     * @return*/    public boolean compareDate(String DATE1, String DATE2) { //判断
        // 时间
        // 格式
        SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The pattern has no seconds, and the parser reads only that prefix of the longer strings.
        // Both strings use the device's default zone, so their order holds. A parse failure
        // returns false, which callers treat as overdue.
        Date        dt1 = null;
        Date        dt2 = null;
        boolean     isBefore = false;
        try {
            dt1 = df.parse(DATE1);
            dt2 = df.parse(DATE2);
            // Strictly before, so an equal minute returns false.
            if (dt1.before(dt2)) {
                isBefore = true;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isBefore;
    }

    /*
     * 时间转成时间戳
     * @return*/    public long getToLong(String str) throws Exception {
        // Parses in GMT+8, the zone of the server's times and of simpleDateFormat. A null or
        // unparseable string throws, and every caller catches Exception.
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date             date = sdf.parse(str);
        return date.getTime();
    }

    /*
     * 时间转时间戳
     * @param millis 毫秒
     * @param format 格式
     * @return*/    public static long TimeMillis(long millis, SimpleDateFormat format) {
        // Formats millis as text in the device's zone, then parses that text with the given
        // format. When both zones match, the result is millis with the milliseconds dropped:
        // 1,000,500 comes back as 1,000,000.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        try {
            // Android's DateFormat.format returns a CharSequence, so toString is needed before
            // parsing. A ParseException falls through to the current time.
            return format.parse(DateFormat.format("yyyy-MM-dd HH:mm:ss", cal)
                    .toString()).getTime();
        } catch (ParseException e) {

        }
        return System.currentTimeMillis();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back on screen: the poll resumes (once a detail has loaded), and so does a started countdown.
        myHandler.sendEmptyMessage(101);
        if (compareTime != null) handler.post(runnable);
    }

    /**
     * The poll and the countdown pause on stop; both handlers stay for replies that land meanwhile.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (myHandler != null) {
            // Passing null removes every pending message, including the reply-driven 5-second poll
            // and any -1 retry.
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * Tags are compared with ==. MerchantOrders asks for the unpaid order, whose reply (case 6)
     * opens the pay sheet. WxPaySuccess shows the same success dialog as Alipay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        if (myEventBus.tag == Config.MerchantOrders) {
            GetNoPayOrder();
        } else if (myEventBus.tag == Config.WxPaySuccess) {
            OrderPaySuccessPop();
        }
    }
}
