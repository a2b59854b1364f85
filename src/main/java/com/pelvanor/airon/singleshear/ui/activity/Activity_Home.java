/*
 * Runs the home screen: a map showing the device position, a slide-out menu whose labels and
 * targets switch between a merchant role and a consumer role, and, for merchants only, three order
 * tabs in a ViewPager. A background MyThread posts a message every 5 seconds. MyHandler turns that
 * message into a location request, and LocCallBack shows the address, centres the map on the first
 * fix and uploads the coordinates at most once per tick through the shared updateData flag. Server
 * replies arrive in onClientSuccess, which picks a case from the request path: user info rebuilds
 * the screen through InitView, an unpaid order raises a payment prompt, and a payment reply goes
 * to the Alipay or WeiXin path according to PayType. Is_Merchant is kept in SharedPreferences, and
 * InitView has to run again whenever it or the user entity changes.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jkb.slidemenu.SlideMenuLayout;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_Address;
import com.pelvanor.airon.singleshear.model.Entity_GetNoPayOrder;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.model.Entity_WeiXinPay;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Protocol;
import com.pelvanor.airon.singleshear.ui.adapter.FragmentAdapter;
import com.pelvanor.airon.singleshear.ui.fragment.Fragment_BusinessTab;
import com.pelvanor.airon.singleshear.utils.ActivityController;
import com.pelvanor.airon.singleshear.utils.Config;
import com.pelvanor.airon.singleshear.utils.jiGuang.JPushUtil;
import com.pelvanor.airon.singleshear.utils.locListener.LocListenerCallBack;
import com.pelvanor.airon.singleshear.utils.locListener.LocationListener;
import com.suke.widget.SwitchButton;
import com.cytador.alipay.AlipayTool;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.MyEventBus;
import com.cytador.widget.ActionSheetDialog;
import com.cytador.widget.CustomSlidingTablayout;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being an activity, this class is the listener for its own tab strip, ViewPager, role
 * switches and location callbacks, so those widgets report straight back into the methods below.
 */
public class Activity_Home extends BaseAppActivity implements OnTabSelectListener,
        ViewPager.OnPageChangeListener, SwitchButton.OnCheckedChangeListener, LocListenerCallBack {
    @BindView(R.id.btn_menu)
    ImageButton btnMenu;
    @BindView(R.id.ll_account_center)
    LinearLayout llAccountCenter;
    @BindView(R.id.ll_pay_margin)
    LinearLayout llPayMargin;
    @BindView(R.id.ll_works_collection)
    LinearLayout llWorksCollection;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rl_address)
    RelativeLayout addressRl;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.btn_create_haircut_order)
    Button btnCreateHaircutOrder;
    @BindView(R.id.btn_create_mutual_aid)
    Button btnCreateMutualAid;
    @BindView(R.id.tab_layout)
    CustomSlidingTablayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.mainSlideMenu)
    SlideMenuLayout mainSlideMenu;
    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.txt_credit_rate)
    TextView txtCreditRate;
    @BindView(R.id.ll_rebate)
    LinearLayout rebateLv;
    @BindView(R.id.ll_specification)
    LinearLayout specificationLv;
    @BindView(R.id.txt_income)
    TextView txtIncome;
    @BindView(R.id.txt_menu_title)
    TextView txtMenuTitle;
    @BindView(R.id.ll_collection_video)
    LinearLayout collectionVideoLv;
    @BindView(R.id.txt_menu_one)
    TextView txtMenuOne;
    @BindView(R.id.txt_menu_two)
    TextView txtMenuTwo;
    @BindView(R.id.txt_menu_three)
    TextView txtMenuThree;
    @BindView(R.id.txt_menu_four)
    TextView txtMenuFour;
    @BindView(R.id.txt_menu_five)
    TextView txtMenuFive;
    @BindView(R.id.txt_menu_six)
    TextView txtMenuSix;
    @BindView(R.id.btn_msg)
    ImageButton btnMsg;
    @BindView(R.id.Re_header_bg)
    LinearLayout ReHeaderBg;
    @BindView(R.id.Re_switch_merchant)
    RelativeLayout ReSwitchMerchant;
    @BindView(R.id.Re_Merchant)
    RelativeLayout ReMerchant;
    @BindView(R.id.Re_user_center)
    RelativeLayout ReUserCenter;
    @BindView(R.id.switch_btn_merchant)
    SwitchButton switchBtnMerchant;
    @BindView(R.id.Re_switch_work)
    RelativeLayout ReSwitchWork;
    @BindView(R.id.switch_btn_work)
    SwitchButton switchBtnWork;
    @BindView(R.id.ll_merchant_certification)
    LinearLayout llMerchantCertification;
    @BindView(R.id.Re_income)
    RelativeLayout ReIncome;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.line)
    View line;

    /**
     * 监听多次返回
     */
    private long exitTime = 0;
    /**
     * The tab titles; their count also sets how many Fragment_BusinessTab pages initViewPager
     * creates and how many pages the ViewPager keeps alive off screen.
     */
    private String[] title = {"待接单", "已接单", "已完成"};
    private SharedPreferences.Editor editor;
    private Entity_Address.ResultBean addressEntity;
    private Activity activity;
    private double lat;
    private double lon;
    private LocationClient mLocationClient = null;
    /**
     * Set by showPayOrderPop just before the payment request is sent, and read when the reply
     * arrives (case 4 in onClientSuccess) to pick the payment SDK. It therefore has to be set
     * before the request goes out.
     */
    private int PayType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;

        // Registers this activity as the LocCallBack receiver, so each location fix that
        // StartLocService triggers comes back through LocCallBack.
        LocationListener.creator(this, this).LocCallback(this);

        // mThread and myHandler are both created by field initializers during construction, so the
        // handler already exists when the thread sends its first message here.
        mThread.start();
        StartLocService();
    }

    /**
     * Any exception thrown by the superclass while saving state is printed and swallowed, so the
     * activity keeps running instead of crashing.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles every successful HTTP reply. The progress indicator is hidden first for all replies,
     * then "Status" decides the outcome: 1 is success, 40001 sends the user to login and finishes
     * this screen, 40033 is ignored, and any other value shows the "Result" text as a toast. A
     * reply that lacks these keys throws JSONException, which is only printed.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        hidenLoadingProgress();
        try {
            int status = result.getInt("Status");
            if (1 == status) {
                int type = -1;
                // Turns the request path into a small case number for the second switch. A path
                // that is not listed stays at -1 and matches no case, so it is ignored.
                switch (url) {
                    case "/api/User/Info":
                        type = 0;
                        break;
                    case "/api/Address/GetListByPage":
                        type = 1;
                        break;
                    case "/api/Business/UpdateBusiness":
                        type = 2;
                        break;
                    case "/api/Consumer/GetNotPayOrder":
                        type = 3;
                        break;
                    case "/api/Consumer/OrderPay":
                        type = 4;
                        break;

                }
                switch (type) {
                    case 0:
                        // The user-info reply replaces entity, and InitView redraws the menu,
                        // levels and balance from it. GetUserInfo in onResume and the
                        // Update_UserInfo event both lead here.
                        entity = new Gson().fromJson(result.toString(), Entity_UserInfo.class).getResult();
                        InitView();
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        // "Result" holds the id of an unpaid order. An empty or missing id means
                        // there is nothing to pay, so no dialog appears.
                        Entity_GetNoPayOrder getNoPayOrderEntity = new Gson().fromJson(result.toString(), Entity_GetNoPayOrder.class);
                        final String noPayOrderId = getNoPayOrderEntity.getResult();
                        //有未支付的订单
                        if (!TextUtils.isEmpty(noPayOrderId)) {
                            Log.d("ckck", "noPayOrderId:" + noPayOrderId);

                            // The dialog cannot be dismissed with the back key. Pressing the pay
                            // button opens the consumer order detail with the order id and type 1.
                            new AlertDialog.Builder(Activity_Home.this)
                                    .setTitle("提示")
                                    .setMessage("您还有订单未支付，请支付")
                                    .setCancelable(false)
                                    .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(Activity_Home.this, Activity_ConsumerOrderDetail.class);
                                            intent.putExtra("OrderID", noPayOrderId);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }

                            }).create().show();
                        }
                        break;

                    case 4:

                        // PayType 0 treats "Result" as an Alipay order string. Any other value
                        // parses the whole reply as a WeiXin payment entity and passes it on only
                        // if parsing gave a non-null object.
                        if (PayType == 0) {
                            CallPaySDK(result);
                        } else {
                            Gson gson = new Gson();
                            Entity_WeiXinPay weiXinPay = gson.fromJson(result.toString(), Entity_WeiXinPay.class);
                            if (weiXinPay != null) {
                                sendWeiXin(weiXinPay);
                            }
                        }

                        break;

                }

            } else if (status == 40001) {
                // Status 40001 leads to the login screen, and this activity is finished on the
                // way.
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else if (status == 40033) {
            } else {
                showToast(this, result.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "Result" as the order info string and passes it to AlipayTool.pay. The listener must
     * be set before pay is called, or the result callbacks below would have nowhere to go.
     */
    public void CallPaySDK(JSONObject result) {
        try {
            String orderInfo = result.getString("Result");

            AlipayTool tool = new AlipayTool(this);
            tool.setPayResultListener(new AlipayTool.payResultListener() {
                @Override
                public void success() {
                    // success and aftersuccess both show the same confirmation dialog. failure
                    // does nothing, so the user simply stays on this screen.
                    OrderPaySuccessPop();
                }

                @Override
                public void aftersuccess() {
                    OrderPaySuccessPop();
                }

                @Override
                public void failure() {
                }
            });
            tool.pay(orderInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers the two payment methods as an action sheet. Each item stores its type in PayType
     * before calling OrderPay, because the reply handler reads PayType to decide how to treat the
     * response.
     */
    private void showPayOrderPop(String orderId) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("支付宝支付", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //支付类型 0：支付宝，1：微信
                        PayType = 0;

                        OrderPay(orderId, 0);

                    }
                }).addSheetItem("微信支付", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PayType = 1;

                OrderPay(orderId, 1);

            }
        });
        dialog.show();
    }

    /**
     * 支付成功
     */
    private void OrderPaySuccessPop() {
        // Builds the dialog from a custom layout. The only exit is the sure button, which closes
        // the dialog, opens the consumer order list and finishes the home screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_order_pay_success, null);
        TextView sureTv = view.findViewById(R.id.txt_sure);

        builder.setView(view);
        // show() returns the dialog it created; the reference is kept so the button listener can
        // dismiss it.
        final AlertDialog alertDialog = builder.show();
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(Activity_Home.this, Activity_ConsumerOrders.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Runs the one-time setup. EventBus registration happens before the login check, and onDestroy
     * undoes it. Without the "login" preference the screen jumps to login and is finished, but the
     * tab and pager setup below still runs.
     */
    @Override
    protected void initEvent() {
        System.out.println("当前在MainActivity");
        EventBus.getDefault().register(this);
        if (sp.getBoolean("login", false)) {
            editor = sp.edit();
            // The user entity comes from the launching intent under the "entity" extra.
            // Is_Merchant is read from preferences, using its current value as the default, and
            // written back at once so the key exists afterwards.
            entity = (Entity_UserInfo.ResultBean) getIntent().getSerializableExtra("entity");
            Is_Merchant = sp.getBoolean("Is_Merchant", Is_Merchant);
            editor.putBoolean("Is_Merchant", Is_Merchant);
            editor.commit();
            System.out.println("Is_Merchant使用sp保存");

            InitView();
        } else {
            ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
        }
        // The tab strip is bound to the ViewPager only after the pager has its adapter, because
        // setViewPager reads pages that already exist.
        initStatusBar();
        setUpTabLayout();
        initViewPager();
        mTabLayout.setViewPager(vpContent);
        // With title.length equal to 3, all three order tabs stay alive, so swiping back to a tab
        // does not recreate it.
        vpContent.setOffscreenPageLimit(title.length);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state. Each time a swipe settles, a BusinessRefresh event is
                // posted for the tab fragments, whether or not the page changed.
                if (state == 0) {
                    EventBus.getDefault().post(new MyEventBus(Config.BusinessRefresh));
                }
            }
        });
    }

    /**
     * The coordinates of the last location fix. They are boxed, so they stay null until the first
     * fix arrives.
     */
    private Double latitude, longitude;

    /**
     * Redraws everything that depends on the role or the user entity. It is called from initEvent,
     * after a user-info reply and after the merchant switch flips. The menu labels set here have
     * to match the targets chosen in onViewClicked for the same views.
     */
    private void InitView() {
        // If the avatar fails to load, Glide shows head_portrait; every avatar is cropped to a
        // circle.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.head_portrait)
                .circleCrop();
        if (!isDestroy(this)) {
            Glide.with(this).load(entity.getImage()).apply(options).into(ivAvatar);
        }
        txtNickname.setText(entity.getNickName());

        // Merchants show a credit level from getBusinessLevel. Levels 1 to 5 each set a label and
        // one of the lv_1 to lv_5 icons; any other value leaves the previous text and icon as they
        // were.
        if (Is_Merchant) {
            int businessLevel = entity.getBusinessLevel();

            switch (businessLevel) {
                case 1:
                    txtCreditRate.setText("信用等级:初级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_1), null);
                    break;
                case 2:
                    txtCreditRate.setText("信用等级:中级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_2), null);
                    break;
                case 3:
                    txtCreditRate.setText("信用等级:高级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_3), null);
                    break;
                case 4:
                    txtCreditRate.setText("信用等级:白金");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_4), null);
                    break;
                case 5:
                    txtCreditRate.setText("信用等级:至尊");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_5), null);
                    break;

            }


            //Type：0：未认证，1：已提交待审核，2：已认证，3：理发师已提交待审核，4：理发师已认证

            switch (entity.getType()) {
                // The certification label follows getType(), whose codes are listed above. A value
                // outside 0 to 4 leaves the label unchanged.
                case 0:
                    txtMenuFour.setText("商家认证");
                    txtMenuFour.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.merchant_certification), null, null, null);
                    break;
                case 1:
                    txtMenuFour.setText("商家认证审核中");
                    txtMenuFour.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.merchant_certification), null, null, null);
                    break;
                case 2:
                    txtMenuFour.setText("理发师认证");
                    txtMenuFour.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.merchant_certification), null, null, null);
                    break;
                case 3:
                    txtMenuFour.setText("理发师认证审核中");
                    txtMenuFour.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.merchant_certification), null, null, null);
                    break;
                case 4:
                    txtMenuFour.setText("已认证理发师");
                    txtMenuFour.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.merchant_certification), null, null, null);
                    break;
            }
        } else {
            // For consumers the text starts as getLv(). A Vip value from 1 to 5 then replaces it
            // with a fixed level label and icon; for example, Vip 0 keeps the getLv() text and
            // shows no icon change.
            txtCreditRate.setText(entity.getLv());


            switch (entity.getVip()) {
                case 1:
                    txtCreditRate.setText("信用等级:初级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_1), null);
                    break;
                case 2:
                    txtCreditRate.setText("信用等级:中级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_2), null);
                    break;
                case 3:
                    txtCreditRate.setText("信用等级:高级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_3), null);
                    break;
                case 4:
                    txtCreditRate.setText("信用等级:白金");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_4), null);
                    break;
                case 5:
                    txtCreditRate.setText("信用等级:至尊");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_5), null);
                    break;

            }


            // Inside this branch Is_Merchant is false, so these ternaries always pick the
            // consumer_certification string and the business_certinficate drawable.
            txtMenuFour.setText(Is_Merchant ? R.string.business_certinficate : R.string.consumer_certification);
            txtMenuFour.setCompoundDrawablesWithIntrinsicBounds(Is_Merchant ? getResources().getDrawable(R.drawable.merchant_certification) : getResources().getDrawable(R.drawable.business_certinficate), null, null, null);
        }
        progressBar.setProgress(entity.getRate());
        txtMenuTitle.setText(Is_Merchant ? "今日收入" : "余额");
        // The pattern always shows two decimals and at least one integer digit, so 5 shows as
        // "5.00" and 0.456 as "0.46".
        DecimalFormat df = new DecimalFormat("#0.00");
        // Merchants see today's income; consumers see their balance. txtMenuTitle above switches
        // its label to match.
        txtIncome.setText(df.format(Is_Merchant ? entity.getNowInCome() : entity.getMoney()));
        // The work-switch row is always hidden, whatever the role.
        ReSwitchWork.setVisibility(View.GONE);
        txtMenuOne.setText(Is_Merchant ? R.string.account_center : R.string.my_wallet);
        txtMenuOne.setCompoundDrawablesWithIntrinsicBounds(Is_Merchant ? getResources().getDrawable(R.drawable.account_center) : getResources().getDrawable(R.drawable.my_wallet), null, null, null);
        txtMenuTwo.setText(Is_Merchant ? R.string.album_collection : R.string.my_order);
        txtMenuTwo.setCompoundDrawablesWithIntrinsicBounds(Is_Merchant ? getResources().getDrawable(R.drawable.album_collection) : getResources().getDrawable(R.drawable.my_order), null, null, null);
        txtMenuThree.setText(Is_Merchant ? R.string.payment_bond : R.string.my_address);
        txtMenuThree.setCompoundDrawablesWithIntrinsicBounds(Is_Merchant ? getResources().getDrawable(R.drawable.payment_bond) : getResources().getDrawable(R.drawable.my_address), null, null, null);
        // The role switch appears only for type 2 and above, that is, once certification has
        // reached the approved stages in the code list. For types 0 and 1 it is made INVISIBLE
        // rather than GONE, so the layout keeps its space.
        ReSwitchMerchant.setVisibility(entity.getType() > 1 ? View.VISIBLE : View.INVISIBLE);
        vpContent.setVisibility(Is_Merchant ? View.VISIBLE : View.GONE);
        mTabLayout.setVisibility(Is_Merchant ? View.VISIBLE : View.GONE);
        ReMerchant.setVisibility(Is_Merchant ? View.GONE : View.VISIBLE);
        txtAppName.setVisibility(Is_Merchant ? View.GONE : View.VISIBLE);
        collectionVideoLv.setVisibility(Is_Merchant ? View.VISIBLE : View.GONE);


        specificationLv.setVisibility(Is_Merchant ? View.VISIBLE : View.GONE);
        rebateLv.setVisibility(Is_Merchant ? View.VISIBLE :View.GONE);
        // Both switches report to onCheckedChanged, but only the merchant switch is handled there.
        switchBtnWork.setOnCheckedChangeListener(this);
        switchBtnMerchant.setOnCheckedChangeListener(this);
        // onCheckedChanged acts only when the new value differs from Is_Merchant. Since this call
        // sets the switch to Is_Merchant itself, it cannot trigger another InitView.
        switchBtnMerchant.setChecked(Is_Merchant);
    }

    /**
     * Fetched from the MapView in onStart; LocCallBack later uses it to place the first-fix
     * marker.
     */
    private BaiduMap mBaiduMap;


    @Override
    protected void onStart() {
        super.onStart();
        // The map is fetched again on every start, so mBaiduMap is set before the location
        // callbacks that onCreate started can use it.
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(false);
        mapView.showZoomControls(true);
        if (mThread == null) {
            System.out.println("更新商家");
            mThread.start();
        }
        // Only consumers are checked for an unpaid order, and the check runs on every start. The
        // reply is handled in case 3 of onClientSuccess.
        if(!Is_Merchant){
            GetNoPayOrder();
        }

        JPushUtil.getInstance().ResumJPush();
    }

    private boolean isFirstLocation = true;

    /**
     * A null location starts a new request straight away. Otherwise the address text is updated on
     * every fix, while the map is centred only on the first fix.
     */
    @Override
    public void LocCallBack(BDLocation location) {
        if (location == null) {
            System.out.println("重新定位");
            StartLocService();
        } else {
            addressTv.setText(location.getAddrStr());
            if (isFirstLocation) {
                isFirstLocation = false;
                setPosition2Center(mBaiduMap, location, true);
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            // updateData is set by MyThread on each 5-second tick and cleared here after one
            // upload. The coordinates are therefore sent at most once per tick, however many fixes
            // arrive in that time.
            if (updateData) {

                upDateLocation(location.getLongitude(), location.getLatitude());

                updateData = false;
            }

        }

    }

    /**
     * Puts a marker at the fix and gives the same fix to the map as its location data. Each call
     * adds another marker without removing earlier ones; in this class it runs only for the first
     * fix.
     */
    public void setPosition2Center(BaiduMap map, BDLocation location, Boolean isShowLoc) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.address);
        //构建Marker图标

        OverlayOptions option = new MarkerOptions()
                .position(point)  //设置位置坐标
                .icon(bitmap);  //设置图标样式

        map.addOverlay(option);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        //设置定位数据
        map.setMyLocationData(locData);

        // Only when isShowLoc is true does the camera animate to the fix. Zoom 18 is a close
        // street-level view on this map's scale.
        if (isShowLoc) {
            LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
            //定义地图状态
            MapStatus.Builder mMapStatus = new MapStatus.Builder();
            mMapStatus.target(cenpt).zoom(18);
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus.build());
            //改变地图状态
            map.animateMapStatus(mMapStatusUpdate);
        }
    }


    /**
     * Runs on the main thread, so the handlers may touch views. Each order-related tag plays a
     * different code, from "0" to "4"; any tag not listed is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus bus) {
        if (bus.tag == Config.Update_UserInfo) {
            GetUserInfo();
        } else if (bus.tag == Config.Login_Out) {
            finish();
        } else if (bus.tag == Config.HasNewOrder) {
            PlaySound("0");
        } else if (bus.tag == Config.MerchantOrders) {
            PlaySound("1");
        } else if (bus.tag == Config.PaymentCompleted) {
            PlaySound("2");
        } else if (bus.tag == Config.OrderCancel) {
            PlaySound("3");
        } else if (bus.tag == Config.OrderComplete) {
            PlaySound("4");
        }

    }

    /**
     * User info is requested on every resume, so changes made on other screens appear when the
     * user returns. MapView needs its own onResume, onPause and onDestroy calls to follow the
     * activity's lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetUserInfo();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Teardown order: pending handler messages are cleared, the polling thread is told to stop,
     * location updates end, the map is destroyed and the EventBus subscription is removed, which
     * balances the register call in initEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }

        // close() only clears the loop flag. The thread checks it at the top of the loop, so a
        // thread sleeping at that moment exits when its 5-second sleep ends.
        if (mThread != null) {
            mThread.close();
            mThread = null;
        }

        LocationListener.creator(this, this.getApplicationContext()).StopLoc();
        MapView.setMapCustomEnable(false);
        mapView.onDestroy();
        // After this the field is null, so no code may use mapView once onDestroy has run.
        mapView = null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * Both objects are created with the activity. The thread is started only in onCreate and
     * stopped in onDestroy.
     */
    private MyThread mThread = new MyThread();
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Asks for one new location fix. The result comes back through LocCallBack, which was
     * registered in onCreate.
     */
    private void StartLocService() {
        LocationListener.creator(this, activity).StartLoc();
    }

    /**
     * Shared between MyThread, which sets it, and LocCallBack, which clears it after uploading.
     */
    private boolean updateData = false;

    /**
     * Sends the current longitude and latitude to the UpdateBusiness endpoint. The success reply
     * (case 2) needs no further handling.
     */
    private void upDateLocation(double Longitude, double Latitude) {

        RequestParams params = new RequestParams();
        params.put("Longitude", Longitude);
        params.put("Latitude", Latitude);
        startGetClientWithAtuhParams("/api/Business/UpdateBusiness", params);
    }


    public void initStatusBar() {
        // Translucent status bars exist only from KitKat on, so earlier versions leave the window
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Keeps the tab strip and the pager in step in both directions: a tab tap calls
     * setCurrentItem, and a swipe calls setCurrentTab.
     */
    private void setUpTabLayout() {
        mTabLayout.setOnTabSelectListener(this);
        vpContent.addOnPageChangeListener(this);
    }

    private void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());

        // Each tab gets a new Fragment_BusinessTab with its title and index i, so the pages can be
        // told apart only by the index.
        for (int i = 0; i < title.length; i++) {
            adapter.addFragment(Fragment_BusinessTab.newInstance(), title[i], i, 0);
        }
        vpContent.setAdapter(adapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_main;
    }

    private PopupWindow popupWindow;

    /**
     * Several menu rows open different screens depending on Is_Merchant. For example,
     * ll_pay_margin opens the deposit screen for merchants but the address list for consumers,
     * which matches the payment_bond and my_address labels set in InitView. Every branch except
     * btn_menu closes the left menu first.
     */
    @OnClick({R.id.Re_user_center, R.id.btn_msg, R.id.ll_customer, R.id.btn_menu, R.id.ll_menu_five, R.id.ll_menu_six, R.id.ll_account_center, R.id.ll_pay_margin, R.id.ll_works_collection, R.id.ll_setting, R.id.btn_create_haircut_order, R.id.btn_create_mutual_aid, R.id.ll_merchant_certification, R.id.ll_collection_video, R.id.ll_rebate,R.id.ll_specification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msg:
                CloseLeftMenu();
                ActivityUtils.startActivity(this, Activity_Msg.class);
                break;
            case R.id.Re_user_center:
                CloseLeftMenu();
                ActivityUtils.startActivity(this, Is_Merchant ? Activity_BusinessUserInfo.class : Activity_ConsumerUserInfo.class);
                break;
            case R.id.ll_account_center:
                CloseLeftMenu();
                // The account centre is told the role through "type": 1 for a merchant, 0 for a
                // consumer.
                Bundle bundle = new Bundle();
                bundle.putInt("type", Is_Merchant ? 1 : 0);
                ActivityUtils.startActivity(this, Activity_AccountCenter.class, bundle);
                break;
            case R.id.ll_pay_margin:
                CloseLeftMenu();
                ActivityUtils.startActivity(this, Is_Merchant ? Activity_BusinessPayDeposit.class : Activity_ConsumerAddress.class);
                break;
            case R.id.ll_works_collection:
                CloseLeftMenu();
                ActivityUtils.startActivity(this, Is_Merchant ? Activity_CollectionImages.class : Activity_ConsumerOrders.class);
                break;

            case R.id.ll_collection_video:
                CloseLeftMenu();
                startActivity(new Intent(Activity_Home.this, Activity_CollectionVideos.class));
                break;
            case R.id.ll_rebate:
                CloseLeftMenu();
                Intent intent = new Intent(Activity_Home.this, Activity_Protocol.class);
                // The rebate row and the specification row open the same protocol screen; only
                // protocolType differs, 6 here and 5 below.
                intent.putExtra("protocolType",6);
                startActivity(intent);

                break;
            case R.id.ll_setting:
                CloseLeftMenu();
                ActivityUtils.startActivity(this, Activity_Setting.class);
                break;
            // The menu button is the only action that toggles the slide menu; all the others only
            // close it.
            case R.id.btn_menu:
                mainSlideMenu.toggleLeftSlide();
                break;
            case R.id.btn_create_haircut_order:
                //发起理发订单
                CloseLeftMenu();
                StartToInitiateOrder(0);
                break;
            case R.id.btn_create_mutual_aid:
                //互助订单
                CloseLeftMenu();
                StartToInitiateOrder(1);
                break;
            case R.id.ll_customer:
                CloseLeftMenu();
                ContactDialog();
                break;
            case R.id.ll_merchant_certification:
                CloseLeftMenu();
                // Types 0 to 2 send merchants to the qualification upload and consumers to
                // authentication. Type 3 always goes to the qualification upload, type 4 only
                // shows a toast, and any other value does nothing.
                switch (entity.getType()) {
                    case 0:
                        ActivityUtils.startActivity(this, Is_Merchant ? Activity_UploadProfessionalQualification.class : Activity_Authentication.class);
                        break;
                    case 1:
                        ActivityUtils.startActivity(this, Is_Merchant ? Activity_UploadProfessionalQualification.class : Activity_Authentication.class);
                        break;
                    case 2:
                        ActivityUtils.startActivity(this, Is_Merchant ? Activity_UploadProfessionalQualification.class : Activity_Authentication.class);
                        break;
                    case 3:
                        ActivityUtils.startActivity(this, Activity_UploadProfessionalQualification.class);
                        break;
                    case 4:
                        showToast(this, "已认证完成");
                        break;
                }

                break;

            case R.id.ll_specification:
                CloseLeftMenu();
                Intent intent2 = new Intent(Activity_Home.this, Activity_Protocol.class);
                intent2.putExtra("protocolType",5);
                startActivity(intent2);
                break;
        }
    }


    /**
     * Closes the left menu only when it is open, so it is harmless to call from any click handler.
     */
    private void CloseLeftMenu() {
        if (mainSlideMenu.isLeftSlideOpen())
            mainSlideMenu.closeLeftSlide();
    }

    /**
     * @param type 0:发起理发订单 1：发起互助订单
     */
    private void StartToInitiateOrder(int type) {
        // Passes the user's stored address and the order type to the order-creation screen.
        Bundle mBundle = new Bundle();
        mBundle.putString("Address", entity.getAdress());
        mBundle.putInt("type", type);
        ActivityUtils.startActivity(this, Activity_ConsumerInitiateOrder.class, mBundle);
    }


    @Override
    public void onBackPressed() {
        // The null check matters because this can be called while the bound view is not available.
        if (mainSlideMenu != null && mainSlideMenu.isLeftSlideOpen()) {
            mainSlideMenu.closeLeftSlide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A back press more than 2000 ms after the last one shows a toast and restarts the timer. A
     * second press within 2000 ms finishes all activities. exitTime starts at 0, so the first
     * press always shows the toast. The key is consumed in both cases. While the left menu is open
     * the key goes on to onBackPressed, which closes the menu.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                && !mainSlideMenu.isLeftSlideOpen()) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), R.string.exitprogram,
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityController.finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelect(int position) {
        vpContent.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Only the merchant switch is acted on. A change that matches the current role is ignored; a
     * real change saves the new role to preferences with commit and then rebuilds the screen.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.switch_btn_merchant:
                if (Is_Merchant != isChecked) {
                    Is_Merchant = isChecked;

                    editor = sp.edit();
                    editor.putBoolean("Is_Merchant", Is_Merchant);
                    editor.commit();
                    InitView();
                }
                break;
        }
    }

    /**
     * Polls for location. Each pass sends message 0 to myHandler, sets updateData and then sleeps
     * 5 seconds, so a new location request and one allowed upload happen about every 5 seconds.
     */
    private class MyThread extends Thread {
        /**
         * Becomes true when run starts and false only through close(); the loop runs as long as it
         * stays true.
         */
        private boolean mRunning = false;

        @Override
        public void run() {
            super.run();
            mRunning = true;
            // Every exception in the loop is swallowed, including an interrupt during sleep, so
            // interrupting the thread does not stop it; only close() does.
            while (mRunning) {
                try {
                    Message msg = new Message();
                    msg.what = 0;
                    myHandler.sendMessage(msg);
                    updateData = true;
                    Log.e("MyThread", "run: 发送消息");
                    //每5s发一次消息
                    Thread.sleep(5 * 1000);
                    Log.e("MyThread", "线程阻塞5s");

                } catch (Exception e) {
                }

            }
        }

        /**
         * Returns at once without waiting for the thread, which leaves its loop at the next check.
         */
        public void close() {
            mRunning = false;
        }

    }

    /**
     * Receives MyThread's messages on the thread the handler was created on, the main thread, so
     * StartLocService always runs there.
     */
    public class MyHandler extends Handler {
        private WeakReference<Activity> mActivity;

        MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Acts only while the weak reference still points to the activity; message 0 triggers
            // a new location request.
            Activity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == 0) {
                    Log.e("MyThread", "接收到更新地址的消息");
                    StartLocService();
                }
            }
        }
    }


}
