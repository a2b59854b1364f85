/*
 * Runs the business deposit payment screen. onCreate requests the user's info and the
 * "/api/Business/BusinessLv" level data, and onClientSuccess sends each reply, by its URL, to the
 * profile header, to the two-page tab pager, or to the payment step. Any Double posted on the
 * default EventBus becomes the amount in txtAmount. The pay button opens a sheet that sets PayType
 * and then calls CreateBusinessOrder, which turns that amount into a level and requests an order.
 * The order reply is paid through AlipayTool or sendWeiXin, depending on PayType.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_BusinessLv;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.model.Entity_WeiXinPay;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.FragmentAdapter;
import com.pelvanor.airon.singleshear.ui.fragment.Fragment_BusinessPayDeposit_v1;
import com.pelvanor.airon.singleshear.ui.fragment.Fragment_BusinessPayDeposit_v2;
import com.cytador.alipay.AlipayTool;
import com.cytador.tools.ActivityUtils;
import com.cytador.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能介绍：缴纳保证金界面
 */

public class Activity_BusinessPayDeposit extends BaseAppActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener, AlipayTool.payResultListener {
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
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.txt_credit_rate)
    TextView txtCreditRate;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tl_3)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.Re_bottom)
    RelativeLayout ReBottom;

    /**
     * Tab titles are in the same order as the fragments added to fragmentList, so tab i and page i
     * always match.
     */
    private String[] mTitles = new String[]{"已有套餐", "更换套餐"};
    private int level = 1;//等级

    /**
     * Set in updateUI when the user type is above 1, and picks which level field drives the
     * header.
     */
    private boolean Is_Merchant = false; //商家类型,用户信息
    /**
     * Parsed BusinessLv reply. It stays null until that request succeeds, and the refund tap
     * checks for that.
     */
    private Entity_BusinessLv Response;
    private List<Fragment> fragmentList = new ArrayList<>();
    private Fragment_BusinessPayDeposit_v1 fragment;
    private Fragment_BusinessPayDeposit_v2 fragment2;

    /**
     * The sheet writes this just before the order request, and onClientSuccess reads it when the
     * reply arrives, so it must be set before CreateBusinessOrder runs.
     */
    private int PayType = 0;  //0，支付宝   1，微信

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_pay_deposit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so Double events only reach
        // this screen while it exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("缴纳保证金");
        tvRightText.setText("退还保证金");
        // Both requests answer through onClientSuccess, which tells them apart by the URL it is
        // given.
        GetUserInfo();
        startGetClientWithAtuh("/api/Business/BusinessLv");
    }


    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // The loading indicator is cleared before the status check, so failed and malformed
        // replies also remove it.
        hidenLoadingProgress();
        try {
            // Status 1 sends the reply on by path, 40001 logs out and opens the login screen, and
            // any other value shows "Result" as a toast. A reply without Status throws a
            // JSONException, which is caught below and leaves the screen unchanged.
            int Status = jsonObject.getInt("Status");
            if (1 == Status) {
                switch (url) {
                    case "/api/User/Info"://用户信息
                        Entity_UserInfo entity_userInfo = new Gson().fromJson(jsonObject.toString(), Entity_UserInfo.class);
                        // entity is an inherited field, and updateUI reads from it.
                        entity = entity_userInfo.getResult();
                        updateUI();
                        break;
                    case "/api/Business/BusinessOrder":
                        // PayType keeps the channel last picked in showPopPay, so 0 treats
                        // "Result" as the AlipayTool order string and any other value parses the
                        // whole reply for sendWeiXin.
                        if(PayType==0){
                            CallPaySDK(jsonObject);
                        }else {
                            Entity_WeiXinPay weiXinPay = new Gson().fromJson(jsonObject.toString(), Entity_WeiXinPay.class);
                            if (weiXinPay != null) {
                                sendWeiXin(weiXinPay);
                            }
                        }

                        break;
                    case "/api/Business/BusinessLv":
                        GetBusinessLvSuccessful(jsonObject.toString());
                        break;
                }
            } else if (40001 == Status) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the "Result" string as the order payload for AlipayTool.pay. The anonymous listener
     * closes this screen on success or aftersuccess and keeps it open on failure.
     */
    public void CallPaySDK(JSONObject jsonObject) {
        try {
            String Result = jsonObject.getString("Result");
            AlipayTool payTool = new AlipayTool(this);
            payTool.setPayResultListener(new AlipayTool.payResultListener() {
                @Override
                public void success() {
                    finish();
                }

                @Override
                public void aftersuccess() {
                    finish();
                }

                @Override
                public void failure() {

                }
            });
            payTool.pay(Result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These interface methods on the activity are empty, because CallPaySDK registers its own
     * anonymous listener for payment results.
     */
    @Override
    public void success() {

    }

    @Override
    public void aftersuccess() {

    }

    @Override
    public void failure() {

    }

    /**
     * Needs entity to be set. Merchants use BusinessLevel for both the label and the icons, while
     * other users show getLv() as text and use Vip for the icons. For example, type 2 with
     * BusinessLevel 3 shows "高级" with lv_3 and lv3_logo. Values outside 1 to 5 match no case and
     * leave the previous label and icons in place.
     */
    private void updateUI() {

        Is_Merchant = entity.getType() > 1;

        txtNickname.setText(entity.getNickName());
        RequestOptions options = new RequestOptions()
                .error(R.drawable.head_portrait)
                .circleCrop();
        // Glide will not start a load for a destroyed activity, so the avatar load is skipped if
        // the reply arrives after teardown.
        if (!isDestroy(this)) {
            Glide.with(this).load(entity.getImage()).apply(options).into(ivAvatar);
        }

        if (Is_Merchant) {
            int businessLevel = entity.getBusinessLevel();
            switch (businessLevel) {
                case 1:
                    txtCreditRate.setText("初级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_1), null);
                    ivLevel.setImageResource(R.drawable.lv1_logo);
                    break;
                case 2:
                    txtCreditRate.setText("中级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_2), null);
                    ivLevel.setImageResource(R.drawable.lv2_logo);
                    break;
                case 3:
                    txtCreditRate.setText("高级");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_3), null);
                    ivLevel.setImageResource(R.drawable.lv3_logo);
                    break;
                case 4:
                    txtCreditRate.setText("白金");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_4), null);
                    ivLevel.setImageResource(R.drawable.lv4_logo);
                    break;
                case 5:
                    txtCreditRate.setText("至尊");
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_5), null);
                    ivLevel.setImageResource(R.drawable.lv5_logo);
                    break;
            }
        } else {
            txtCreditRate.setText(entity.getLv());
            int vip = entity.getVip();
            switch (vip) {
                case 1:
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_1), null);
                    ivLevel.setImageResource(R.drawable.lv1_logo);
                    break;
                case 2:
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_2), null);
                    ivLevel.setImageResource(R.drawable.lv2_logo);
                    break;
                case 3:
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_3), null);
                    ivLevel.setImageResource(R.drawable.lv3_logo);
                    break;
                case 4:
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_4), null);
                    ivLevel.setImageResource(R.drawable.lv4_logo);
                    break;
                case 5:
                    txtCreditRate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_5), null);
                    ivLevel.setImageResource(R.drawable.lv5_logo);
                    break;
            }
        }

    }

    /**
     * Builds the pager from the BusinessLv reply. The first page gets the level list, the current
     * level and the level text, and the second page takes no arguments. The order in which they
     * are added fixes the page indexes that the tabs use.
     */
    private void GetBusinessLvSuccessful(String json) {
        Entity_BusinessLv entity_businessLv = new Gson().fromJson(json, Entity_BusinessLv.class);
        Response = entity_businessLv;
        fragment = new Fragment_BusinessPayDeposit_v1(entity_businessLv.getResult().getBusinessLv(), Response.getResult().getBusinessLevel(), Response.getResult().getBusinessLvStr());
        fragment2 = new Fragment_BusinessPayDeposit_v2();
        fragmentList.add(fragment);
        fragmentList.add(fragment2);

        //初始化viewpager,将Fragment与Tabpager进行关联
        vpContent.setCurrentItem(0);
        vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The offscreen limit equals the page count, 2, so both fragments stay alive when the user
        // switches tabs.
        vpContent.setOffscreenPageLimit(fragmentList.size());
        // Tab data is set after the adapter exists. The two listeners that follow link the tabs
        // and the pager in both directions.
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(this);
        vpContent.addOnPageChangeListener(this);
    }

    /**
     * Runs on the main thread because it writes to a view. A posted Double of 500 is shown as
     * "500.0", and CreateBusinessOrder later parses that text back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Double amount) {
        txtAmount.setText(amount + "");
    }

    @Override
    protected void initEvent() {
        // Only logs the current screen.
        System.out.println("当前在BusinessPayDepositActivity");
    }

    @OnClick({R.id.lin_back, R.id.tv_right_text, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back just closes the screen, with no request or result.
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_right_text://退还保证金
                // Level 1 counts as no deposit paid. Otherwise the level passed on comes from the
                // BusinessLv response, so a tap before that request has returned does nothing.
                if (entity.getBusinessLevel() == 1) {
                    showToast(this, "您当前没有缴纳保证金");
                } else if (Response != null) {
                    Intent intent = new Intent(Activity_BusinessPayDeposit.this, Activity_BusinessRefundDeposit.class);
                    intent.putExtra("BusinessLevel", Response.getResult().getBusinessLevel());
                    startActivity(intent);
                }

                break;
            case R.id.btn_pay:
                showPopPay();
                break;
        }
    }

    /**
     * Each sheet item sets PayType before creating the order, so the order reply is paid through
     * the channel that was picked.
     */
    protected void showPopPay() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("支付宝", ActionSheetDialog.SheetItemColor.Yellow, which -> {
                    PayType = 0;
                    CreateBusinessOrder();
                })
                .addSheetItem("微信", ActionSheetDialog.SheetItemColor.Yellow, which -> {
                    PayType = 1;
                    CreateBusinessOrder();
                });
        dialog.show();
    }

    private void CreateBusinessOrder() {
        // The amount comes from the text that the Double event wrote. "500.0" parses to 500.0 and
        // is compared exactly below.
        String String_Amoount = txtAmount.getText().toString();
        double Numeric_Amount = Double.parseDouble(String_Amoount);
        // 500 sends lv 2, 1000 sends 3, 2000 sends 4 and 5000 sends 5. Any other positive amount
        // sends lv 0.
        int lv = 0;
        if (Numeric_Amount == 500) {
            lv = 2;
        } else if (Numeric_Amount == 1000) {
            lv = 3;
        } else if (Numeric_Amount == 2000) {
            lv = 4;
        } else if (Numeric_Amount == 5000) {
            lv = 5;
        }
        // Zero or negative amounts send no request and show a toast instead.
        if (Numeric_Amount > 0) {
            RequestParams params = new RequestParams();
            params.put("lv", lv);
            params.put("PayType", PayType);
            System.out.println("缴纳保证金：" + new Gson().toJson(params));
            // The reply goes to the "/api/Business/BusinessOrder" case in onClientSuccess, where
            // PayType picks the payment route.
            startGetClientWithAtuhParams("/api/Business/BusinessOrder", params);
        } else {
            showToast(this, "充值金额需要大于0元!");
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Tab taps move the pager. onPageSelected moves the tab highlight back when the user
        // swipes.
        vpContent.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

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
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops later Double events from writing to views that
        // have been torn down.
        EventBus.getDefault().unregister(this);
    }
}
