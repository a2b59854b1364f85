/*
 * Opening the screen requests the user info, and the reply fills the balance and account labels.
 * Tapping the withdraw button checks the typed amount locally before sending it. Both replies come
 * back through onClientSuccess, which branches on the request path, and a successful withdrawal
 * closes the screen.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现 (merchant): the withdrawable BusinessMoney and the bound Alipay account from /api/User/Info,
 * then /api/Business/BackBusinessMoney with the amount as "Money".
 */
public class Activity_Withdraw extends BaseAppActivity {

    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_withdraw;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在WithdrawActivity");
        tvTitle.setText("提现");
        GetUserInfo();
    }

    /**
     * Status 1 is handled per path, 40001 logs out and replaces this screen with login, and any
     * other status shows the server's Result text. An unmatched path with status 1 does nothing
     * beyond hiding the progress.
     */
    @Override
    protected void onClientSuccess(String path, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (status == 1) {
                switch (path) {
                    case "/api/User/Info":
                        entity = new Gson().fromJson(json.toString(), Entity_UserInfo.class).getResult();
                        // The pattern gives at least one integer digit and exactly two decimals,
                        // e.g. 12.5 becomes "12.50" and 0 becomes "0.00".
                        txtBalance.setText(new DecimalFormat("#0.00").format(entity.getBusinessMoney()));
                        // A null or empty card number shows the not-bound message instead of the
                        // name and number.
                        txtAccount.setText(entity.getCardNum() == null || entity.getCardNum().equals("")
                                ? "未绑定支付宝账号" : entity.getZFBName() + " " + entity.getCardNum());
                        break;
                    case "/api/Business/BackBusinessMoney":
                        showToast(this, json.getString("Result"));
                        finish();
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

    @OnClick({R.id.lin_back, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        // Hides the keyboard before either action, so it does not stay open over the closing
        // screen or the loading progress.
        HideSoftInput(this);
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_withdraw:
                Withdraw();
                break;
        }
    }

    /**
     * Checks run in order: blank, not parseable, zero, negative. For example, "abc" stops at the
     * second check and "-5" at the fourth, each with its own toast and no request.
     */
    private void Withdraw() {
        String amount = etAmount.getText().toString().trim();
        if (amount.equals("")) {
            showToast(this, "请先填写提现金额");
            return;
        }
        try {
            Double.valueOf(amount);
        } catch (NumberFormatException e) {
            showToast(this, "请输入正确的提现金额");
            return;
        }
        if (Double.valueOf(amount) == 0) {
            showToast(this, "提现金额不能为0！");
            return;
        }
        if (Double.valueOf(amount) < 0) {
            showToast(this, "提现金额不可为负数，请重新输入！");
            return;
        }
        // The trimmed text is sent as typed rather than the parsed double, so "10.50" goes out as
        // "10.50"; the progress shown here is hidden in onClientSuccess.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("Money", amount);
        startGetClientWithAtuhParams("/api/Business/BackBusinessMoney", params);
    }
}
