/*
 * Shows the signed-in user's member page: avatar, nickname, a number, a progress bar and a level
 * badge. Each onResume calls GetUserInfo, and onClientSuccess reads the Status field of the reply.
 * Status 1 on /api/User/Info stores the parsed result in entity and redraws through upDateUI,
 * 40001 switches to the login screen, and any other status shows the Result text as a toast.
 * upDateUI uses BusinessLevel for merchants and Vip for other users to pick the level label, icons
 * and next-level prompt.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MemberHomePage extends BaseAppActivity {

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

    @BindView(R.id.txt_level)
    TextView txtlevelTv;

    @BindView(R.id.iv_center_level)
    ImageView centerlevelIv;

    @BindView(R.id.iv_level)
    ImageView ivLevel;

    @BindView(R.id.txt_prompt_level)
    TextView txtPromptLevel;

    @BindView(R.id.txt_prompt)
    TextView txtPrompt;

    @BindView(R.id.progress_bar)
    NumberProgressBar progressBar;

    /**
     * Read once in onCreate from shared preferences, not from the static flag on BaseAppActivity,
     * and decides which level field upDateUI uses.
     */
    private boolean Is_Merchant = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_member_home_page;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("当前在MemberHomePageActivity");
        // Defaults to false when the key has never been stored, so the page then shows the
        // non-merchant level.
        Is_Merchant = sp.getBoolean("Is_Merchant", false);
        tvTitle.setText("会员主页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume instead of onCreate reloads the data each time the user returns to
        // this screen.
        GetUserInfo();
    }

    @Override
    protected void onClientSuccess(String path, JSONObject response) {
        // Runs before any parsing, so the loading indicator closes even when the JSON below fails.
        hidenLoadingProgress();
        int status = 0;
        // A missing Status or Result field throws JSONException, which is caught and only printed,
        // leaving the page as it was.
        try {
            status = response.getInt("Status");
            switch (status) {
                case 1: {
                    switch (path) {
                        case "/api/User/Info":
                            // The whole response is parsed again with Gson to get the typed user
                            // object that upDateUI reads.
                            entity = new Gson().fromJson(response.toString(), Entity_UserInfo.class).getResult();
                            upDateUI();
                            break;
                    }
                    break;
                }
                case 40001: {
                    // Opens the login screen and finishes this one, so back does not return here.
                    ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
                    break;
                }
                default: {
                    showToast(this, response.getString("Result"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private void upDateUI() {
        //加载圆形时已经调用了centerCrop()
        RequestOptions options = new RequestOptions()
                .error(R.drawable.head_portrait)
                .circleCrop();
        // Glide rejects loads for a destroyed activity, so the avatar is skipped if the reply
        // arrives after the page closed; the text fields below are still set.
        if (!isDestroy(this)) {
            // 头像
            Glide.with(this).load(entity.getImage()).apply(options).into(ivAvatar);
        }
        //工号
        txtPrompt.setText(entity.getNumber());
        txtNickname.setText(entity.getNickName());
        // The progress bar takes the rate value as it is.
        progressBar.setProgress(entity.getRate());
        if (Is_Merchant) {
            // Levels 1 to 5 each set label, both icons and prompt; for example 3 shows the senior
            // label, lv_3 and lv3_logo, and a prompt naming platinum as next. Any other value
            // matches no case and leaves these views as they were.
            switch (entity.getBusinessLevel()) {
                case 1:
                    txtlevelTv.setText("初级");
                    centerlevelIv.setImageResource(R.drawable.lv_1);
                    ivLevel.setImageResource(R.drawable.lv1_logo);
                    txtPromptLevel.setText("预计将成为中级会员");
                    break;
                case 2:
                    txtlevelTv.setText("中级");
                    centerlevelIv.setImageResource(R.drawable.lv_2);
                    ivLevel.setImageResource(R.drawable.lv2_logo);
                    txtPromptLevel.setText("预计将成为高级会员");
                    break;
                case 3:
                    txtlevelTv.setText("高级");
                    centerlevelIv.setImageResource(R.drawable.lv_3);
                    ivLevel.setImageResource(R.drawable.lv3_logo);
                    txtPromptLevel.setText("预计将成为白金会员");
                    break;
                case 4:
                    txtlevelTv.setText("白金");
                    centerlevelIv.setImageResource(R.drawable.lv_4);
                    ivLevel.setImageResource(R.drawable.lv4_logo);
                    txtPromptLevel.setText("预计将成为至尊会员");
                    break;
                case 5:
                    txtlevelTv.setText("至尊");
                    centerlevelIv.setImageResource(R.drawable.lv_5);
                    ivLevel.setImageResource(R.drawable.lv5_logo);
                    txtPromptLevel.setText("会员达到即将满级");
                    break;
            }
        } else {
            // For non-merchants the label text comes straight from getLv, while the icons and
            // prompt are picked from getVip.
            txtlevelTv.setText(entity.getLv());
            switch (entity.getVip()) {
                case 1:
                    centerlevelIv.setImageResource(R.drawable.lv_1);
                    ivLevel.setImageResource(R.drawable.lv1_logo);
                    txtPromptLevel.setText("预计将成为中级会员");
                    break;
                case 2:
                    centerlevelIv.setImageResource(R.drawable.lv_2);
                    ivLevel.setImageResource(R.drawable.lv2_logo);
                    txtPromptLevel.setText("预计将成为高级会员");
                    break;
                case 3:
                    centerlevelIv.setImageResource(R.drawable.lv_3);
                    ivLevel.setImageResource(R.drawable.lv3_logo);
                    txtPromptLevel.setText("预计将成为白金会员");
                    break;
                case 4:
                    centerlevelIv.setImageResource(R.drawable.lv_4);
                    ivLevel.setImageResource(R.drawable.lv4_logo);
                    txtPromptLevel.setText("预计将成为至尊会员");
                    break;
                case 5:
                    centerlevelIv.setImageResource(R.drawable.lv_5);
                    ivLevel.setImageResource(R.drawable.lv5_logo);
                    txtPromptLevel.setText("会员达到即将满级");
                    break;
            }
        }

    }


    @OnClick({R.id.lin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;

        }
    }
}
