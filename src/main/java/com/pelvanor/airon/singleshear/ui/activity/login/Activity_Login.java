/*
 * Logs a user in by phone and SMS code. The code button asks the server to send a code and, once
 * the server reports success, starts Count60s on that button. The login button sends phone, code,
 * OS and device ID. A successful login reply stores the token and triggers a user-info request,
 * whose reply goes to Home in a Bundle before this screen finishes; every reply is handled in
 * onClientSuccess by request path.
 */
package com.pelvanor.airon.singleshear.ui.activity.login;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.pelvanor.airon.singleshear.utils.Count60s;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面: phone + SMS code. /api/User/Register answers the token, then the user info is fetched
 * and Home opens with it.
 */
public class Activity_Login extends BaseAppActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_login;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在LoginActivity");
    }

    /**
     * Any status other than 1 shows the server's Result text, so a rejected code or phone leaves
     * the user on this screen to try again.
     */
    @Override
    protected void onClientSuccess(String path, JSONObject json) {
        hidenLoadingProgress();
        try {
            if (json.getInt("Status") == 1) {
                switch (path) {
                    case "/api/VerifyCode/Send":
                        // The countdown starts only after the server confirms the send, with 60000
                        // ms in total and 1000 ms steps.
                        new Count60s(btnCode, this, 60000L, 1000L, "发送验证码").start();
                        break;
                    case "/api/User/Register":
                        // Result is the token; getLoginSuccess also sets the boolean "login" Home reads.
                        getLoginSuccess(json.getString("Result"));
                        GetUserInfo();
                        break;
                    case "/api/User/Info":
                        entity = new Gson().fromJson(json.toString(), Entity_UserInfo.class).getResult();
                        Bundle bundle = new Bundle();
                        // Home receives the user entity as a Serializable under the key "entity".
                        bundle.putSerializable("entity", entity);
                        ActivityUtils.startActivity(this, Activity_Home.class, bundle);
                        finish();
                        break;
                }
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_login})
    public void onViewClicked(View view) {
        HideSoftInput(this);
        String phone = etPhone.getText().toString().trim();
        // The phone is checked before the progress is shown, so a rejected number returns with no
        // request and nothing to hide.
        if (!CheckPhoneNum(phone)) {
            return;
        }
        RequestParams params = new RequestParams();
        showLoadingProgress(this);
        switch (view.getId()) {
            case R.id.btn_code:
                params.put("phone", phone);
                startGetClientWithParams("/api/VerifyCode/Send", params);
                break;
            case R.id.btn_login:
                // Names as in Entity_Register.
                params.put("Phone", phone);
                // The code is not checked locally; an empty field is sent as an empty string and
                // left to the server.
                params.put("Code", etCode.getText().toString().trim());
                params.put("Os", "android");
                params.put("Muid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                startGetClientWithParams("/api/User/Register", params);
                break;
        }
    }
}
