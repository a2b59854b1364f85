/*
 * Runs a recharge page where the user picks a payment method, enters an amount and confirms.
 * Confirming sends an order to /api/Consumer/AddRechardOrder with the chosen PayType. For PayType
 * 0, onClientSuccess hands the reply's Result string to AlipayTool; otherwise it maps the reply
 * onto Entity_WeiXinPay for sendWeiXin. PayType is shared by the selector, the request and the
 * reply handler, so the reply is routed by PayType's value when it arrives. The page also closes
 * on the com.pelvanor.paysuccess broadcast or on a successful Alipay result.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_WeiXinPay;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.alipay.AlipayTool;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class Activity_Recharge extends BaseAppActivity implements AlipayTool.payResultListener {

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
    @BindView(R.id.txt_pay_ways)
    TextView txtPayWays;
    @BindView(R.id.lin_select_AliPay)
    LinearLayout linSelectAliPay;
    @BindView(R.id.lin_select_WeChatPay)
    LinearLayout linSelectWeChatPay;
    /**
     * Source of the amount text that CreateRechargeOrder checks and sends.
     */
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.txt_limit_amount)
    TextView txtLimitAmount;
    @BindView(R.id.btn_confirm_recharge)
    Button btnConfirmRecharge;
    /**
     * ivAliPay and ivWeXin show which payment method is selected; SelectPayWay swaps their images.
     */
    @BindView(R.id.iv_AliPay)
    ImageView ivAliPay;
    @BindView(R.id.iv_WeXin)
    ImageView ivWeXin;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_recharge;
    }

    @Override
    protected void onClientSuccess(String path, JSONObject jsonObject) {
        // Hidden before parsing, so the loading indicator goes away for every status and also when
        // parsing throws.
        hidenLoadingProgress();
        try {
            // Status 1 is success. Status 40001 calls LoginOut and then opens the login page in
            // place of this one. Any other value shows the Result text as a toast.
            int status = jsonObject.getInt("Status");
            if (1 == status) {
                int type = -1;
                // Unknown paths leave type at -1 and nothing happens.
                switch (path) {
                    case "/api/Consumer/AddRechardOrder":
                        type = 0;
                        break;
                    default:
                        type = -1;
                        break;
                }
                if (0 == type) {
                    // PayType 0 takes the Alipay path, and any other value is treated as WeiXin.
                    if (PayType == 0) {
                        CallPaySDK(jsonObject);
                    } else {
                        // The whole reply, not just Result, is mapped onto Entity_WeiXinPay.
                        Entity_WeiXinPay entity_weiXinPay = new Gson().fromJson(jsonObject.toString(), Entity_WeiXinPay.class);
                        if (entity_weiXinPay != null) {
                            sendWeiXin(entity_weiXinPay);
                        }
                    }
                }
            } else if (40001 == status) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                // getString throws JSONException when Result is absent, and the catch below only
                // logs it.
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the order string from Result and starts an Alipay payment with it; if Result is
     * missing, the exception is logged and no payment starts.
     */
    public void CallPaySDK(JSONObject jsonObject) {
        try {
            String orderInfo = jsonObject.getString("Result");
            AlipayTool mAlipayTool = new AlipayTool(this);
            // This anonymous listener receives the result, not the activity's own
            // payResultListener methods. success and aftersuccess both finish the page, while
            // failure leaves it open.
            mAlipayTool.setPayResultListener(new AlipayTool.payResultListener() {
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
            // Called after the listener is set, so the result has a receiver.
            mAlipayTool.pay(orderInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * closeReceiver finishes this page on the com.pelvanor.paysuccess broadcast. onDestroy
     * unregisters it, so registration and removal must stay paired.
     */
    @Override
    protected void initEvent() {
        System.out.println("当前在RechargeActivity");
        //注册广播
        IntentFilter intentFilter = new IntentFilter("com.pelvanor.paysuccess");
        registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if closeReceiver is not registered, so this relies on
        // initEvent having run.
        unregisterReceiver(closeReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before tvTitle is used on the next line, or the field would still be
        // null.
        ButterKnife.bind(this);
        tvTitle.setText("充值");
    }

    /**
     * Selecting a method only updates the icons and PayType. Confirming hides the keyboard and
     * sends the order. Back hides the keyboard and closes the page.
     */
    @OnClick({R.id.lin_back, R.id.lin_select_AliPay, R.id.lin_select_WeChatPay, R.id.btn_confirm_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_select_AliPay:
                SelectPayWay(true);
                break;
            case R.id.lin_select_WeChatPay:
                SelectPayWay(false);
                break;
            case R.id.btn_confirm_recharge:
                HideSoftInput(this);
                CreateRechargeOrder();
                break;
            case R.id.lin_back:
                HideSoftInput(this);
                finish();
                break;
        }
    }

    /**
     * Empty input, text that is no number (e.g. "."), zero and negative amounts are rejected with a
     * toast before any request. The trimmed text, not the parsed number, is sent as Price, along
     * with the current PayType.
     */
    private void CreateRechargeOrder() {
        // For example, input " 12.5 " is trimmed to "12.5", passes every check and is sent as
        // "12.5".
        String amount = etAmount.getText().toString().trim();
        if (amount.equals("")) {
            showToast(this, "请先填写充值金额");
            return;
        }
        try {
            // Parsed here only to reject non-numeric text; the value is parsed again for each
            // check below.
            Double.valueOf(amount);
        } catch (NumberFormatException e) {
            showToast(this, "请输入正确的充值金额");
            return;
        }
        // Text such as "0.00" parses to 0 and is stopped here, and "-5" is stopped by the next
        // check.
        if (Double.valueOf(amount) == 0) {
            showToast(this, "提现金额不能为0！");
            return;
        }
        if (Double.valueOf(amount) < 0) {
            showToast(this, "提现金额不可为负数，请重新输入！");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("Price", amount);
        params.put("PayType", PayType);

        System.out.println("获取提交订单的数据："+new Gson().toJson(params));

        // The reply comes back to onClientSuccess under this same path, which is how it is
        // recognised there.
        startGetClientWithAtuhParams("/api/Consumer/AddRechardOrder", params);
    }

    /**
     * 选择支付方式
     *
     * @param isAliPay 是否为支付宝
     */
    private void SelectPayWay(boolean isAliPay) {
        //如果当前是支付宝则为true,是微信则为false

        ivAliPay.setImageResource(isAliPay ? R.drawable.selected : R.drawable.not_selected);
        // The two icons always show opposite states, so exactly one method appears selected.
        ivWeXin.setImageResource(isAliPay ? R.drawable.not_selected : R.drawable.selected);


        //更新最新的支付方式
        PayType = isAliPay ? 0 : 1;
    }

    /**
     * Starts at 0, so the Alipay path is used if the user never taps a selector.
     */
    private int PayType = 0;//当前选择的支付方式：0 支付宝，1 微信

    /**
     * These activity-level payResultListener callbacks are empty; CallPaySDK installs its own
     * listener instead.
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
     * Finishes the page on any intent it receives; the filter registered in initEvent limits that
     * to the com.pelvanor.paysuccess action.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
