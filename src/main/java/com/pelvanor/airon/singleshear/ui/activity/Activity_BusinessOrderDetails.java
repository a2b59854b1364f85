/*
 * Shows one order to the merchant serving it and drives the actions on it. initEvent reads the
 * order id from the intent and asks for the detail. Every server reply comes back through
 * onClientSuccess, which picks its handler by request path. GetOrderDetailSuccessful parses the
 * detail with Gson into entity and shows or hides views by the order's Type. For a Type 1 order
 * with PickType 1 it starts a one-hour arrival countdown that a Handler reposts every second, and
 * that onStop and onRestart pause and resume. Arrive and cancel go through confirm dialogs, and
 * navigation opens a chooser of installed map apps launched by URI.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.app.AppApplication;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_OrderDetail;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;
import com.cytador.widget.ActionSheetDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BusinessOrderDetails extends BaseAppActivity {

    @BindView(R.id.order_info)
    CardView orderInfo;
    @BindView(R.id.cost)
    CardView cost;
    @BindView(R.id.user_info)
    CardView userInfo;
    @BindView(R.id.iv_navigation)
    ImageView navigationIv;
    @BindView(R.id.txt_tel)
    TextView txtTel;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_service_content)
    TextView txtServiceContent;
    @BindView(R.id.txt_service_time)
    TextView txtServiceTime;
    @BindView(R.id.txt_appointment)
    TextView txtAppointment;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    @BindView(R.id.txt_take_order_time)
    TextView txtTakeOrderTime;
    @BindView(R.id.txt_arrived_time)
    TextView txtArrivedTime;
    @BindView(R.id.txt_complete_time)
    TextView txtCompleteTime;
    @BindView(R.id.txt_service_cost)
    TextView txtServiceCost;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.lv_evaluation)
    LinearLayout evaluationLv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.txt_evaluate_content)
    TextView txtEvaluateContent;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.btn_arrived)
    Button btnArrived;
    @BindView(R.id.btn_unable)
    Button btnUnable;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.tv_order_status)
    TextView statusTv;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.Img_call)
    ImageView ImgCall;

    /**
     * Set from the intent in initEvent and reused by the button handlers and by the refresh after
     * a successful arrival call.
     */
    private String OrderID = "";
    /**
     * Status and ArriveTime are only overwritten by some order types in GetOrderDetailSuccessful;
     * the other types show whatever text the last load left, starting from the empty string.
     */
    private String Status = "";
    private String ArriveTime = "";
    /**
     * Null until the first successful detail reply, so the click handlers check it before use;
     * response holds the whole parsed reply that entity came from.
     */
    private Entity_OrderDetail.ResultBean entity;
    private Entity_OrderDetail response;
    /**
     * Set to true by navigation for each installed map app and never cleared; showMapChooser
     * offers one entry per true flag.
     */
    private boolean gaode = false;
    private boolean baidu = false;
    private boolean qq = false;
    /**
     * Destination in the converted coordinates, set at the end of each detail load and read by the
     * Amap and Tencent launches.
     */
    private LatLng dlatlng;

    /**
     * Runs once when the activity object is built, so a map app installed while this screen is
     * open is not seen. MAP_PACKAGES is static, so it is already set even though it is declared
     * further down.
     */
    List<String> packages = checkInstalledPackage(MAP_PACKAGES);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_business_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");
        tvRightText.setText("拉黑");

        checkInstalledPackage();
        // The Handler's runnable formats the current time with this shared field, so it must be
        // set before the countdown first ticks; several helpers later reassign it with the same
        // pattern and zone.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

    }

    @Override
    protected void initEvent() {
        System.out.println("当前在BusinessOrderDetailsActivity");
        // A missing extra leaves OrderID null, and that null is passed straight to GetOrderDetail.
        OrderID = getIntent().getStringExtra("OrderID");
        GetOrderDetail(OrderID);
    }


    @OnClick({R.id.lin_back, R.id.tv_right_text, R.id.btn_arrived,
            R.id.btn_unable, R.id.iv_navigation, R.id.Img_call})
    public void onViewClicked(View view) {
        // Each case hands off to a helper; the arrive and cancel cases only open a confirm dialog,
        // and the server call happens after the user confirms.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_arrived:
                //已到达
                ensureOrder(OrderID);
                break;
            case R.id.btn_unable:
                businessCancle(OrderID);
                break;
            case R.id.iv_navigation:
                navigation();
                break;
            case R.id.tv_right_text:
                // 拉黑: blocks the order's customer, as the consumer side blocks the merchant.
                if (entity != null) BackUser(entity.getUserID());
                break;
            case R.id.Img_call:
                if (entity != null) {
                    // An empty phone string skips the call, so no dialer is opened for an order
                    // without a number.
                    if (!entity.getPhone().equals(""))
                        startCall(entity.getPhone());
                }
                break;
        }
    }

    /**
     * Builds a custom two-button dialog from pop_business_ensure_order; confirming dismisses it
     * and then calls BusinessArrive, and a success reply for that call reloads the detail in
     * onClientSuccess.
     */
    private void ensureOrder(String orderID) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View pop = LayoutInflater.from(this).inflate(R.layout.pop_business_ensure_order, null);
        TextView txt_sure = pop.findViewById(R.id.txt_sure);
        TextView tv_cancle = pop.findViewById(R.id.tv_cancle);

        builder.setView(pop);
        // show() returns the built dialog, which both listeners need so they can dismiss it.
        final AlertDialog alertDialog = builder.show();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                BusinessArrive(orderID);
            }
        });

    }

    /**
     * Same two-button pattern as ensureOrder, with pop_business_cancle; a successful cancel reply
     * shows the server's Result text and finishes the activity.
     */
    private void businessCancle(String orderID) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View pop = LayoutInflater.from(this).inflate(R.layout.pop_business_cancle, null);
        TextView txt_sure = pop.findViewById(R.id.txt_sure);
        TextView tv_cancle = pop.findViewById(R.id.tv_cancle);

        builder.setView(pop);
        final AlertDialog alertDialog = builder.show();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                CancelOrder(orderID);
            }
        });
    }

    /**
     * Turns the installed-package list into the three flags and opens the chooser; with none of
     * the three map apps present it only shows a toast.
     */
    private void navigation() {

        if (packages.size() == 0) {
            showToast(this, "请安装地图应用");
        } else {

            // Names outside the three known packages fall to default and set nothing.
            for (String packageName : packages) {
                switch (packageName) {
                    case "com.baidu.BaiduMap":
                        baidu = true;
                        break;
                    case "com.autonavi.minimap":
                        gaode = true;
                        break;
                    case "com.tencent.map":
                        qq = true;
                        break;
                    default:
                        break;
                }

            }
            showMapChooser();

        }
    }


    /**
     * Both strings must match yyyy-MM-dd HH:mm:ss in GMT+8. A parse failure makes diff 0, so every
     * part is 0.
     */
    public long dateDiff(String startTime, String endTime) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff, day, hour, min, sec;
        // 获得两个时间的毫秒数
        try {
            // endTime minus startTime, so the result is negative when the end is earlier.
            diff = simpleDateFormat.parse(endTime).getTime() - simpleDateFormat.parse(startTime).getTime();  // 获得两个时间的毫秒时间差异
        } catch (ParseException e) {
            e.printStackTrace();
            diff = 0;
        }

        // The diff is split into day, hour, minute and second parts. For 98,405,000 ms (1 day 3 h
        // 20 min 5 s) this gives day 1, hour 3, min 20 and sec 5.
        day = diff / nd; // 计算差多少天
        hour = diff % nd / nh; // 计算差多少小时
        min = diff % nd % nh / nm; // 计算差多少分钟
        sec = diff % nd % nh % nm / ns; // 计算差多少秒

        System.out.println("时间相差：" + day + "天" + hour + "小时" + min
                + "分钟" + sec + "秒。");
        // Only the hour remainder within a day is returned, so the example above returns 3, not
        // 27.
        return hour;

    }

    private long chaoshitime;
    private String compareTime;

    /**
     * Gives whole hours left until one hour after the given time. For a time of 10:00:00 and a
     * clock at 10:30:00, time1 is 11:00:00 and the 1,800,000 ms gap becomes 30 minutes and 0
     * hours.
     */
    private long hourDifference(String time) {
        long hours = 0;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        chaoshitime = 1000 * 60 * 60;// 一小时的毫秒数
        try {
            long time1 = new Date(getToLong(time) + chaoshitime).getTime();
            long time2 = new Date(System.currentTimeMillis()).getTime();

            System.out.println("订单时间：" + time1 + "当前时间：" + time2);

            long diffMillis = time1 - time2;
            long diffSeconds = diffMillis / 1000;
            long diffMinutes = diffSeconds / 60;
            // Each division truncates toward zero, so any gap under an hour, before or after the
            // deadline, yields 0. A parse failure in getToLong is caught and also returns 0.
            hours = diffMinutes / 60;
            System.out.println("相差小时数：" + hours);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return hours;
    }

    /**
     * Last formatted clock time; getTimeDuring and every runnable tick rewrite it before
     * comparing.
     */
    private String currentTime;

    /**
     * Sets the arrival deadline one hour after the pick time and starts or stops the per-second
     * countdown. compareTime stays set afterwards, which is what onRestart checks before resuming.
     */
    private void getTimeDuring(String pickTime) {
        //增加一个小时的毫秒数
        chaoshitime = 1000 * 60 * 60;// 一小时的毫秒数
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        try {
            getToLong(pickTime);
            // Formatting in GMT+8 while getToLong parses in the device zone shifts both
            // compareTime and currentTime the same way, so their difference stays the real gap.
            compareTime = simpleDateFormat.format(new Date(getToLong(pickTime) + chaoshitime));//将接单时间往后移一小时
            currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            System.out.println("测试---接单的时间" + simpleDateFormat.format(new Date(getToLong(pickTime))));
            System.out.println("测试---接单后一小时的时间" + compareTime);
            System.out.println("测试---当前时间" + currentTime);

            // Both strings are compared at minute precision in compareDate, so the order counts as
            // timed out once the clock reaches the deadline's minute.
            if (compareDate(currentTime, compareTime)) {
                statusTv.setText("接单后1小时内到达,订单剩余时间:" + getHMS(getToLong(compareTime) - getToLong(currentTime)));
                // The first tick comes one second later; from then on the runnable reposts itself.
                handler.postDelayed(runnable, 1000);
            } else {
                statusTv.setText("接单后1小时内到达，订单超时！");
                handler.removeCallbacks(runnable);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created together with the activity, so its posts run on the main thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * One countdown tick. While the clock is before compareTime it rewrites the remaining time and
     * reposts itself after 1000 ms; otherwise it turns the text red, shows the timeout message and
     * stops posting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            System.out.println("测试---接单后一小时的时间" + compareTime);
            System.out.println("测试---当前时间" + currentTime);

            if (compareDate(currentTime, compareTime)) {
                try {
                    // getToLong can throw on a malformed string; the catch keeps the tick alive
                    // and the next repost still happens.
                    statusTv.setText("接单后1小时内到达,订单剩余时间:" + getHMS(getToLong(compareTime) - getToLong(currentTime)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.postDelayed(this, 1000);
            } else {
                // The red colour is only set here, so the timeout text shown directly by
                // getTimeDuring keeps its layout colour.
                statusTv.setTextColor(getResources().getColor(R.color.colorRed));
                statusTv.setText("接单后1小时内到达，订单超时！");
                handler.removeCallbacks(runnable);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        //如果activity停止，则销毁定时器
        if (handler != null) {
            // Removes the pending tick so the runnable no longer updates views after the activity
            // stops; onRestart resumes it.
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the dialer or a map app: the countdown started by getTimeDuring ticks again.
        if (compareTime != null) handler.post(runnable);
    }

    /**
     * Status 1 means success and is dispatched by request path; 40001 logs the user out and
     * replaces this screen with the login screen; any other status shows the server's Result text.
     * A reply without the expected keys only prints the JSONException.
     */
    @Override
    protected void onClientSuccess(String httpUrl, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (httpUrl) {
                    case "/api/Consumer/OrderDetail":
                        GetOrderDetailSuccessful(json.toString());
                        break;
                    case "/api/Business/BusinessArrive":
                        // Reloading after arrival makes GetOrderDetailSuccessful redraw the screen
                        // for the order's new Type.
                        GetOrderDetail(OrderID);
                        break;
                    case "/api/Business/BusinessCancelOrder":
                        showToast(this, json.getString("Result"));
                        // A cancelled order has nothing more to show, so the activity closes after
                        // the toast.
                        finish();
                        break;
                    case "/api/User/BackUser":
                        showToast(this, json.getString("Result"));
                        break;
                    default:
                        break;
                }
            } else if (status == 40001) {
                //重新登录
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the whole reply and redraws the screen. A reply with no result object returns early
     * and leaves the previous screen and entity as they were.
     */
    private void GetOrderDetailSuccessful(String json) {
        response = new Gson().fromJson(json, Entity_OrderDetail.class);
        entity = response.getResult();

        if (entity == null) {
            return;
        }
        // The block action on the title bar is hidden while the order's Status is 0.
        tvRightText.setVisibility(entity.getStatus() == 0 ? View.INVISIBLE : View.VISIBLE);

        // Type 0 waits for acceptance, 1 is accepted, 2 is arrived, 3 awaits evaluation and 4 is
        // finished; any other value skips the switch and only the common setup below runs.
        switch (entity.getType()) {
            case 0://待接单
                btnArrived.setEnabled(false);
                btnArrived.setBackgroundResource(R.drawable.a_sh_coal22d_ffffff_ffda44);
                btnUnable.setEnabled(false);
                ImgCall.setVisibility(View.GONE);
                navigationIv.setVisibility(View.GONE);
                break;
            case 1://已接单


                navigationIv.setVisibility(View.VISIBLE);

                // Status picks between two texts for the same accepted state.
                Status = entity.getStatus() == 0 ? "已接单，正在前往约定地点" : "已接单";
                ArriveTime = "尽快到达";

                // PickType 0 shows the booked time as a fixed text; PickType 1 starts the one-hour
                // countdown. Other values leave statusTv unchanged.
                if (entity.getPickType() == 0) {
                    statusTv.setText("预约时间到达:" + entity.getApointTime());
                } else if (entity.getPickType() == 1) {
                    getTimeDuring(entity.getPickTime());
                }

                btnArrived.setEnabled(true);
                btnUnable.setEnabled(true);
                ImgCall.setVisibility(View.VISIBLE);
                navigationIv.setVisibility(View.VISIBLE);
                break;
            case 2://已经到达
                navigationIv.setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);

                Status = "已到达约定地点";

                break;

            case 3:
                //订单未评价
                Status = "订单未评价";
                btnArrived.setEnabled(false);
                btnArrived.setBackgroundResource(R.drawable.a_sh_coal22d_ffffff_ffda44);
                btnUnable.setEnabled(false);
                ImgCall.setVisibility(View.GONE);
                navigationIv.setVisibility(View.GONE);
                navigationIv.setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);

                break;
            case 4:
                //订单评价
                Status = "订单已完成";

                btnArrived.setEnabled(false);
                btnArrived.setBackgroundResource(R.drawable.a_sh_coal22d_ffffff_ffda44);
                btnUnable.setEnabled(false);
                ImgCall.setVisibility(View.GONE);
                navigationIv.setVisibility(View.GONE);
                navigationIv.setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);
                break;

        }


        // Runs for every type, so a type that set no text shows whatever Status and ArriveTime
        // already held.
        txtStatus.setText(Status);
        txtArriveTime.setText(ArriveTime);
        txtServiceContent.setVisibility(entity.getStatus() == 1 ? View.VISIBLE : View.GONE);
        txtServiceTime.setVisibility(entity.getStatus() == 1 ? View.VISIBLE : View.GONE);
        txtAppointment.setVisibility(entity.getPickType() == 0 ? View.VISIBLE : View.GONE);
        // The non-short-circuit | on booleans gives the same result as ||; only Types 2, 3 and 4
        // show the arrival time.
        txtArrivedTime.setVisibility(entity.getType() == 2 | entity.getType() == 3 | entity.getType() == 4 ? View.VISIBLE : View.GONE);
        cost.setVisibility(entity.getType() == 3 | entity.getType() == 4 ? View.VISIBLE : View.GONE);
        txtCompleteTime.setVisibility(entity.getType() == 3 | entity.getType() == 4 ? View.VISIBLE : View.GONE);
        txtServiceCost.setVisibility(entity.getType() == 3 | entity.getType() == 4 ? View.VISIBLE : View.GONE);

        userInfo.setVisibility(View.VISIBLE);


        txtTel.setText("电话:" + entity.getPhone());
        txtTel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                entity.getMySex() == 0 ? getResources().getDrawable(R.drawable.boy) : getResources().getDrawable(R.drawable.girl), null);
        txtAddress.setText("地址:" + entity.getAdress() + " " + "");
        txtServiceContent.setText("服务内容:" + entity.getBrif());
        txtServiceTime.setText("服务时长:" + entity.getHours());
        txtAppointment.setText("预约时间:" + entity.getApointTime());
        txtOrderTime.setText("下单时间:" + entity.getCreateTime());
        txtTakeOrderTime.setText("接单时间:" + entity.getPickTime());
        txtArrivedTime.setText("到达时间:" + entity.getArriveTime());
        txtCompleteTime.setText("完成时间:" + entity.getCompleteTime());
        // Two decimals with at least one integer digit, so 12.5 shows as 12.50 and 0 as 0.00.
        DecimalFormat format = new DecimalFormat("#0.00");
        // Types 3 and 4 show BusinessPrice and all other types show Price; the amount line below
        // applies the same rule.
        txtServiceCost.setText(entity.getType() == 3 | entity.getType() == 4 ?

                "服务费用:" + format.format(entity.getBusinessPrice()) : "服务费用:" + format.format(entity.getPrice()));
        txtAmount.setText(format.format(entity.getType() == 3 | entity.getType() == 4 ? entity.getBusinessPrice() : entity.getPrice()));

        // The evaluation block is hidden only for Type 3; every other type shows it, with the
        // score and comment from the reply.
        evaluationLv.setVisibility(entity.getType() == 3 ? View.GONE : View.VISIBLE);
        ratingBar.setRating(entity.getScore());
        txtEvaluateContent.setText(entity.getCommentContent());

        // The arguments go in longitude-then-latitude order, matching bMapTransQQMap's parameters;
        // Baidu itself is launched with the raw order coordinates.
        dlatlng = bMapTransQQMap(entity.getOrderLng(), entity.getOrderLat());
    }


    ActionSheetDialog dialog;

    /**
     * checkInstalledPackage matches by substring, so each entry also matches any installed package
     * whose name contains it.
     */
    private static final String[] MAP_PACKAGES = new String[]{
            "com.baidu.BaiduMap",
            "com.autonavi.minimap",//高德
            "com.tencent.map",
            //腾讯
    };

    /**
     * A new sheet is built on every call with one item per set flag, in Baidu, Amap, Tencent
     * order; tapping an item launches that app.
     */
    private void showMapChooser() {

        dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        if (baidu) {
            dialog.addSheetItem("百度地图", ActionSheetDialog.SheetItemColor.Yellow,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            invokeBaiDuMap();
                        }
                    });
        }
        if (gaode) {
            dialog.addSheetItem("高德地图", ActionSheetDialog.SheetItemColor.Yellow,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            invokeAuToNaveMap();
                        }
                    });
        }
        if (qq) {
            dialog.addSheetItem("腾讯地图", ActionSheetDialog.SheetItemColor.Yellow,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            invokeQQMap();
                        }
                    });
        }
        dialog.show();
    }

    /**
     * For each requested name it scans the installed packages and adds the name whenever one
     * contains it. It stops early once the result holds as many entries as were requested, and
     * returns an empty list when nothing is installed or no names are given.
     */
    public static List<String> checkInstalledPackage(String... packageName) {
        List<PackageInfo> installedPackageList = AppApplication.sInstance.getPackageManager().getInstalledPackages(0);
        List<String> existingPkg = new ArrayList<>();
        int length = packageName.length;
        if (installedPackageList != null && installedPackageList.size() > 0) {
            for (String pkg : packageName) {
                for (int i = 0; i < installedPackageList.size(); i++) {
                    if (installedPackageList.get(i).packageName.contains(pkg)) {
                        existingPkg.add(pkg);
                        // With three names, the scan ends as soon as three matches are collected.
                        if (existingPkg.size() == length) {
                            return existingPkg;
                        }
                    }
                }
            }
        }
        return existingPkg;
    }

    /**
     * 调用百度地图
     */
    private void invokeBaiDuMap() {
        try {
            Intent intent = new Intent();
            // Uses the order's coordinates without conversion and puts latitude first in the
            // location parameter; a failed launch is caught and logged.
            intent.setData(Uri.parse("baidumap://map/geocoder?"
                    + "location=" + entity.getOrderLat() + ',' + entity.getOrderLng() + "&src=andr.baidu.openAPIdemo"
                    + "&address=" + entity.getAdress()));
            startActivity(intent);

        } catch (Exception e) {
            Log.e("高德地图：", e.getMessage());

        }

    }

    /**
     * Opens a driving route in Amap to the converted dlatlng, with the order address as the
     * destination name; a failed launch or a missing detail is caught and logged.
     */
    private void invokeAuToNaveMap() {

        try {
            // The URI names no package, so Android picks the app that handles the androidamap
            // scheme.
            Uri anUri = Uri.parse("androidamap://route/plan?sourceApplication=到剪&"
                    + "dlat=" + dlatlng.latitude
                    + "&dlon=" + dlatlng.longitude
                    + "&dname=" + response.getResult().getAdress()
                    + "&dev=" + 0);

            Intent aIntent = new Intent();
            aIntent.setData(anUri);
            startActivity(aIntent);

        } catch (Exception e) {
            Log.e("高德地图：", e.getMessage());

        }

    }

    /**
     * 调用腾讯地图
     */
    private void invokeQQMap() {
        try {
            // Same pattern for Tencent Maps: a drive route to dlatlng, latitude first, with the
            // order address as the target name.
            Uri anUri = Uri.parse("qqmap://map/routeplan?type=drive"
                    + "&to=" + entity.getAdress()
                    + "&tocoord=" + dlatlng.latitude + "," + dlatlng.longitude
                    + "&referer=" + "到剪");
            Intent aIntent = new Intent();
            aIntent.setData(anUri);
            startActivity(aIntent);
        } catch (Exception e) {
            Log.e("腾讯地图：", e.getMessage());
        }

    }

    /**
     * 3000 degrees in radians, about 52.36, used as the scale of the sine and cosine corrections
     * below.
     */
    private static final double pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 百度地图转化成腾讯地图
     */
    private LatLng bMapTransQQMap(double bdLongitude, double bdLatitude) {
        // 腾讯坐标纬度
        double ggLat;
        // 腾讯坐标经度
        double ggLon;
        // Removes the fixed offset from the Baidu coordinates before they are turned into a radius
        // and an angle.
        double x = bdLongitude - 0.0065, y = bdLatitude - 0.006;
        // The radius z and angle theta get small sine and cosine corrections, and are then turned
        // back into latitude and longitude.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        ggLat = z * Math.sin(theta);
        ggLon = z * Math.cos(theta);

        // Returns latitude first, as LatLng expects, although the inputs came longitude first.
        return new LatLng(ggLat, ggLon);
    }


    /**
     * Formats a duration in milliseconds as HH:mm:ss by treating it as a time of day. The
     * 28,800,000 ms subtracted is eight hours, which cancels the zone offset when the device zone
     * is GMT+8. There 1,480,000 ms shows as 00:24:40. Durations of 24 hours or more wrap around.
     */
    public static String getHMS(long ms) {
        Calendar calendar = Calendar.getInstance();// 获得一个日历的实例
        calendar.setTimeInMillis(ms-28800000);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");// 初始化Formatter的转换格式。
        return sdf.format(calendar.getTime());
    }


    /**
     * 日期比较
     */
    public boolean compareDate(String date1, String date2) {
        // True only when date1 is strictly earlier than date2. The pattern stops at minutes, so
        // seconds in the input are ignored and times within the same minute count as equal, giving
        // false; a parse failure also gives false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.before(dt2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shared formatter with pattern yyyy-MM-dd HH:mm:ss in GMT+8, reassigned by several methods;
     * the runnable depends on it being set.
     */
    private SimpleDateFormat simpleDateFormat;

    //时间字符串转为毫秒数
    public long getToLong(String dateGMT) throws Exception {
        // Parses in the device's default zone and throws ParseException on text that does not
        // match the pattern, which the callers catch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(dateGMT).getTime();
    }


}
