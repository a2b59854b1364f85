/*
 * Shows the settings page. On create it requests user info. When that reply arrives, it sets the
 * sound switch from Entity_UserInfo and attaches a listener that calls setSoundStatus only when
 * the new state differs from the stored one. A /api/User/SoundOpenAndClose reply triggers a fresh
 * GetUserInfo, so the switch and entity are refreshed after each toggle. Clicks cover logout,
 * which calls LoginOut, posts Config.Login_Out and opens the login page, as well as the about page
 * and protocol pages chosen by protocolType.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Protocol;
import com.pelvanor.airon.singleshear.utils.Config;
import com.suke.widget.SwitchButton;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.MyEventBus;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class Activity_Setting extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_setting;
    }

    @Override
    protected void onClientSuccess(String path, JSONObject jsonObject) {
        // Hidden before parsing, so the indicator goes away for every status and also when parsing
        // throws.
        hidenLoadingProgress();
        try {
            int status = jsonObject.getInt("Status");
            if (1 == status) {
                int type = -1;
                // type is 0 for the sound toggle reply, 1 for the user info reply, and -1 for
                // anything else, which is ignored.
                switch (path) {
                    case "/api/User/Info":
                        type = 1;
                        break;
                    case "/api/User/SoundOpenAndClose":
                        type = 0;
                        break;
                    default:
                        type = -1;
                        break;
                }
                // Type 0 falls to the else branch; type -1 passes this test but fails the type ==
                // 1 check, so it does nothing.
                if (type != 0) {
                    if (type == 1) {
                        //解析用户信息并同步声音开关
                        entity = new Gson().fromJson(jsonObject.toString(), Entity_UserInfo.class).getResult();
                        if (entity != null) {
                            // The switch is set before this reply's listener is attached, so the
                            // first setting does not send a change. On later refreshes the earlier
                            // listener may still fire here, but entity already holds the new
                            // value, so its comparison finds no change.
                            SwitchSound.setChecked(entity.isSound());
                            // A new listener replaces the previous one on each user-info reply.
                            SwitchSound.setOnCheckedChangeListener((view, isChecked) -> {
                                // For example, if entity says sound is on and the user turns it
                                // off, true != false, so setSoundStatus(false) is called.
                                if (entity.isSound() != isChecked) {
                                    setSoundStatus(isChecked);
                                }
                            });
                        }
                    }
                } else {
                    //修改完成之后重新获取用户信息
                    GetUserInfo();
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                // Any status other than 1 or 40001 shows the server's Result text; a missing
                // Result throws and is only logged.
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在SettingActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        // Called after binding, so the reply can update SwitchSound.
        GetUserInfo();
    }

    @OnClick({R.id.lin_back, R.id.tv_protocol1, R.id.tv_protocol2, R.id.btn_logout, R.id.Re_Feedback, R.id.Re_AboutUs, R.id.tv_exit, R.id.re_how_use, R.id.Re_Clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_logout:
                //退出登录
                LoginOut();
                // Posted before the page switch, so EventBus subscribers learn of the logout while
                // this page is still open.
                EventBus.getDefault().post(new MyEventBus(Config.Login_Out));
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
                break;
            case R.id.Re_Clear:
                showToast(this, "清理完成");
                break;
            case R.id.tv_exit:
                showToast(this, "注销成功!");
                break;
            case R.id.Re_AboutUs:
                ActivityUtils.startActivity(this, Activity_AboutUs.class);
                break;
            case R.id.re_how_use:
               // protocolType picks what Activity_Protocol shows: 4 from the re_how_use row, and 1
               // and 2 from the two protocol links.
               Intent intent = new Intent(this, Activity_Protocol.class);
               intent.putExtra("protocolType", 4);
               startActivity(intent);
                break;
            case R.id.tv_protocol1:
                // Reuses the intent variable declared in the re_how_use case, since all cases
                // share one switch scope.
                intent = new Intent(this, Activity_Protocol.class);
                intent.putExtra("protocolType", 1);
                startActivity(intent);
                break;
            case R.id.tv_protocol2:
                intent = new Intent(this, Activity_Protocol.class);
                intent.putExtra("protocolType", 2);
                startActivity(intent);
                break;

        }
    }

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
    @BindView(R.id.Li_SwitchSound)
    LinearLayout LiSwitchSound;
    @BindView(R.id.Re_Clear)
    RelativeLayout ReClear;
    @BindView(R.id.Re_AboutUs)
    RelativeLayout ReAboutUs;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.Re_Feedback)
    RelativeLayout ReFeedback;
    /**
     * Mirrors entity.isSound() and sends user changes through setSoundStatus.
     */
    @BindView(R.id.Switch_Sound)
    SwitchButton SwitchSound;
}
