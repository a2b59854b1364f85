/*
 * Runs an identity step: the user enters a real name, picks sex and an address, requests a
 * verification code for a phone number, then submits the code. CheckPhoneNum and CheckContent
 * validate input locally and fire GET requests through the base class, and every reply comes back
 * through onClientSuccess, which branches on the API path and the Status field. Name, Address and
 * Sex are shared state: CheckContent and SelectSex write them before the verify request, and
 * onClientSuccess reads them afterwards to build the extras for Activity_UploadIDCard. A broadcast
 * receiver registered in initEvent and released in onDestroy lets another screen close this one.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.utils.Count60s;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.RegexUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that collects real name, sex and address, sends a phone verification code, and once the
 * server accepts the code passes name, address and sex on to Activity_UploadIDCard.
 */
public class Activity_Authentication extends BaseAppActivity {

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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.txt_male)
    TextView txtMale;
    @BindView(R.id.txt_female)
    TextView txtFemale;
    @BindView(R.id.txt_add_address)
    TextView txtAddAddress;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_my_address)
    EditText myAddressEt;

    /**
     * Snapshot of the form taken when Next is pressed. The verify reply reads these fields rather
     * than the views, so edits made while the request is in flight are not passed on.
     */
    private String Name = "";
    private String Address = "";
    /**
     * 0 means male and 1 female, as set by SelectSex. It stays 0 if the user never taps either
     * option.
     */
    private int Sex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("身份认证");
    }

    @Override
    protected void onClientSuccess(String apiName, JSONObject response) {
        // Called before parsing so that it runs whatever the Status turns out to be.
        hidenLoadingProgress();
        try {
            // Status 1 is success, 40001 logs out and returns to the login screen, and any other
            // value shows the server's Result text. A missing Status or Result key throws
            // JSONException, which is only printed.
            int status = response.getInt("Status");
            if (status == 1) {
                switch (apiName) {
                    case "/api/VerifyCode/Send":
                        // Count60s gets the send button, a 60000 ms total with 1000 ms ticks and
                        // the label text. A new timer is created on each successful send.
                        Count60s timer = new Count60s(btnCode, this, 60000L, 1000L, "发送验证码");
                        timer.start();
                        break;
                    case "/api/VerifyCode/Verify":
                        // The code matched: these keys are what Activity_UploadIDCard receives in
                        // its extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("Name", Name);
                        bundle.putString("Address", Address);
                        bundle.putInt("Sex", Sex);
                        ActivityUtils.startActivity(this, Activity_UploadIDCard.class, bundle);
                        break;
                }
            } else if (status == 40001) {
                // LoginOut runs before the login screen opens and this screen finishes.
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets another screen close this one by broadcasting "com.pelvanor.closeAuth".
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void initEvent() {
        System.out.println("当前在AuthenticationActivity");
        //注册广播
        IntentFilter mFilter;
        mFilter = new IntentFilter("com.pelvanor.closeAuth");
        // Must stay paired with the unregisterReceiver call in onDestroy, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(closeReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver from initEvent so the destroyed activity no longer gets the close
        // broadcast.
        unregisterReceiver(closeReceiver);
    }

    /**
     * One handler serves six views and is keyed on the view id.
     */
    @OnClick({R.id.lin_back, R.id.txt_male, R.id.txt_female, R.id.txt_add_address, R.id.btn_next, R.id.btn_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                HideSoftInput(this);
                CheckPhoneNum();
                break;
            case R.id.lin_back:
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_male:
                SelectSex(true);
                break;
            case R.id.txt_female:
                SelectSex(false);
                break;
            case R.id.btn_next:
                CheckContent();
                break;
            case R.id.txt_add_address:
                // Request code 1 is sent, but onActivityResult checks only the result code 100.
                startActivityForResult(new Intent(this, Activity_ConsumerSelectAddress.class).putExtra("type", 2), 1);
                break;
        }
    }

    private void CheckContent() {
        HideSoftInput(this);
        // Name is trimmed, so a blank-only entry counts as empty. Address is not trimmed, so only
        // a wholly empty field is rejected here.
        Name = etName.getText().toString().trim();
        Address = myAddressEt.getText().toString();
        if (Name.isEmpty()) {
            showToast(this, "真实姓名不能为空！");
            return;
        }
        if (Address.isEmpty()) {
            showToast(this, "请先选择地址，地址项不能为空！");
            return;
        }
        // The server checks the code sent to the phone; its reply opens Activity_UploadIDCard.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        // Phone and code are not checked locally. The server decides whether they match the code
        // sent earlier.
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString().trim());
        startGetClientWithParams("/api/VerifyCode/Verify", params);
    }

    private void SelectSex(boolean isMale) {
        HideSoftInput(this);
        // Both labels are redrawn on every tap so that exactly one shows the selected icon.
        txtMale.setCompoundDrawablesWithIntrinsicBounds(isMale ? getResources().getDrawable(R.drawable.selected) : getResources().getDrawable(R.drawable.not_selected), null, null, null);
        txtFemale.setCompoundDrawablesWithIntrinsicBounds(isMale ? getResources().getDrawable(R.drawable.not_selected) : getResources().getDrawable(R.drawable.selected), null, null, null);
        Sex = isMale ? 0 : 1;
    }

    //验证手机号
    private void CheckPhoneNum() {
        String phone = etPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // The checks run in the order empty, length, pattern, and each failure shows its own
            // toast. A 10-digit entry stops at the length check without reaching
            // RegexUtils.isMobileExact.
            if (phone.length() == 11) {
                if (RegexUtils.isMobileExact(phone)) {
                    //发送验证码
                    showLoadingProgress(this);
                    RequestParams params = new RequestParams();
                    params.put("phone", phone);
                    startGetClientWithParams("/api/VerifyCode/Send", params);
                } else {
                    showToast(this, "您输入的手机号码格式不正确!");
                }
            } else {
                showToast(this, "手机号长度不正确！");
            }
        } else {
            showToast(this, "手机号为空！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 is handled, so any other result leaves the previous address in
        // place. The address written to myAddressEt can still be edited by hand before Next reads
        // it.
        if (resultCode == 100) {
            Address = data.getStringExtra("address");
            myAddressEt.setText(Address);   // CheckContent reads the address from here
            txtAddAddress.setText("已选择");
        }
    }
}
