/*
 * Runs the screen where a merchant asks for a refund of the deposit, and lets them view or bind
 * the receiving account first. onCreate sets the title and calls GetUserInfo. onClientSuccess then
 * routes each server reply by its URL: it fills the account and deposit labels, closes the bind
 * dialog after a bind, or toasts the refund result. The `response` field is filled by the info
 * reply and read when the account label is tapped, so taps before that reply always open the bind
 * dialog. The `dialog` field holds the bind dialog across calls.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BusinessRefundDeposit extends BaseAppActivity {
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
    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.txt_purchased_deposit)
    TextView txtPurchasedDeposit;
    @BindView(R.id.btn_refund)
    Button btnRefund;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_merchant_refund_deposit;
    }
    private int Amount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("退还保证金");
        GetUserInfo();
    }
    private Entity_UserInfo response;
    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // The spinner is hidden before any parsing, so it also goes away when the reply is an
        // error or cannot be parsed.
        hidenLoadingProgress();
        try {
            // A reply without "Status" throws JSONException, which the catch below only logs, so
            // the screen stays unchanged.
            int status = jsonObject.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/Info":
                        // The parsed reply is kept in a field because the account-label click
                        // handler decides which dialog to open from it.
                        response=new Gson().fromJson(jsonObject.toString(), Entity_UserInfo.class);
                        // An empty card number shows the unbound hint in place of an account.
                        txtAccount.setText(!response.getResult().getCardNum().equals("")?response.getResult().getCardNum():"未绑定支付宝账号");
                        // The deposit paid is shown in yuan, e.g. 500 becomes "已购买500元保证金".
                        txtPurchasedDeposit.setText("已购买"+response.getResult().getDeposit()+"元保证金");
                        break;
                    case "/api/Consumer/Addzfb": //添加支付宝
                        showToast(this, jsonObject.getString("Result"));
                        // Addzfb is only called from the bind dialog's confirm, so the shared
                        // dialog field has been set by the time this reply arrives.
                        dialog.dismiss();
                        // Re-fetching info makes the label show the newly bound account.
                        GetUserInfo();
                        break;
                    case "/api/Business/BackBusinessMoney":
                        showToast(this,jsonObject.getString("Result"));
                    break;
                        default:
                            break;
                }
            } else if (status == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(Activity_BusinessRefundDeposit.this, Activity_Login.class);
            } else {
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在BusinessRefundDepositActivity");
    }

    private void BackBusinessMoney() {
        // The refund request carries no parameters, and its reply is handled in onClientSuccess
        // under the same URL.
        startGetClientWithAtuh("/api/Business/BackBusinessMoney");
    }
    @OnClick({R.id.lin_back, R.id.txt_account, R.id.btn_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.txt_account:
                // No user info yet (the label shows its hint, 点击绑定支付宝账号) or an empty ZFBName
                // opens the bind dialog directly. Otherwise the current account dialog opens first,
                // and its confirm leads to the bind dialog.
                if(response == null || response.getResult().getZFBName().equals("")){
                    showBindZFB();
                }else{
                    updateZFB(response.getResult().getCardNum());
                }
                break;
            case R.id.btn_refund:
                BackBusinessMoney();
                break;
        }
    }
    /**
     * The bind dialog is built on its first use and kept here, so later calls show the same window
     * again instead of building a new one.
     */
    private AlertDialog dialog;
    private void showBindZFB(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        //将xml布局转换为view对象
        View contentView = inflater.inflate(R.layout.pop_unbind_zfb,null);

        EditText et_zfb_name=contentView.findViewById(R.id.et_zfb_name);
        EditText et_zfb_count=contentView.findViewById(R.id.et_zfb_count);
        // On the first call the dialog is shown from the builder and its window content is
        // replaced with the inflated layout. Later calls re-show the existing dialog.
        if(dialog==null){
            dialog = builder.show();
            Window window = dialog.getWindow();
            // AlertDialog windows without a focusable view at creation keep these flags, which
            // stop the EditTexts from getting focus and the soft keyboard. Clearing them lets
            // typing work.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//去除flag
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//显示软键盘
            window.setContentView(contentView);
        }else{
            dialog.show();
        }
        contentView.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. A single space counts as filled, so for example
                // name "a" with an empty account toasts, while "a" with " " is sent.
                if(et_zfb_name.getText().toString().isEmpty()||et_zfb_count.getText().toString().isEmpty()){
                    Toast.makeText(Activity_BusinessRefundDeposit.this, "用户名或账号为空", Toast.LENGTH_SHORT).show();
                }else{
                    Addzfb(et_zfb_name.getText().toString(),et_zfb_count.getText().toString());
                }

            }
        });
    }


    /**
     * Shows the given card number in a read-only dialog. Its confirm closes that dialog and opens
     * the bind dialog so the account can be replaced.
     */
    private void updateZFB(String account) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        //将xml布局转换为view对象
        View contentView = inflater.inflate(R.layout.pop_update_zfb,null);
        TextView txt_zfb_account=contentView.findViewById(R.id.tv_zfb_name);
        txt_zfb_account.setText(account);
        builder.setView(contentView);
        //将自定义的对话框显示
        AlertDialog dialog = builder.show();
        //设置关闭
        contentView.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showBindZFB();
            }
        });
    }
    private void Addzfb(String Name,String CardNum){
        // The server receives the name and card number as the "Name" and "CardNum" parameters.
        RequestParams params = new RequestParams();
        params.put("Name",Name);
        params.put("CardNum",CardNum);
        // The reply toasts, dismisses the bind dialog and re-fetches info.
        startGetClientWithAtuhParams("/api/Consumer/Addzfb", params);
    }
}
