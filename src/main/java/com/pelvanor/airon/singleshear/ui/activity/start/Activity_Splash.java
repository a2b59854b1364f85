/*
 * Decides where the app goes after the splash screen. initEvent checks isLoginOut(): when logged
 * out it opens Activity_Login at once, otherwise it requests /api/User/Info with auth and
 * onClientSuccess handles the reply. A good reply is parsed in GetUserInfoSuccessful, which saves
 * the user data and fades the splash image in. onAnimationEnd then opens Activity_Home with that
 * data, or Activity_Login if the user is logged out by then. A failing status also leads to
 * Activity_Login, and every route finishes this activity so Back does not return to it.
 */
package com.pelvanor.airon.singleshear.ui.activity.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Splash extends BaseAppActivity implements Animation.AnimationListener {
    @BindView(R.id.im_splash)
    ImageView imSplash;
    AlphaAnimation animation;
    Activity activity;

    //是否登录
    boolean IsLogin = true;

    @Override
    protected void onClientSuccess(String path, JSONObject jsonObject) {
        // The loading indicator is hidden before the status is read, so it also goes away on
        // failures and JSON errors.
        hidenLoadingProgress();
        try {
            // Status 1 is success and 40001 sends the user to login and closes the splash; any
            // other status shows the server's message and does the same.
            int Status = jsonObject.getInt("Status");
            if (1 == Status) {
                // Only the user-info path is acted on; a success for any other path is ignored.
                switch (path) {
                    //已登录获取用户用户信息
                    case "/api/User/Info":
                        GetUserInfoSuccessful(jsonObject.toString());
                        break;
                }
            } else {
                if (Status != 40001) showToast(this, jsonObject.optString("Result"));
                IsLogin = !IsLogin;
                ActivityUtils.startActivity(this, Activity_Login.class);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取到用户信息后的操作
    private void GetUserInfoSuccessful(String json) {
        Entity_UserInfo entity_userInfo = new Gson().fromJson(json, Entity_UserInfo.class);
        Response.setResult(entity_userInfo.getResult());
        // The entity field keeps this result so onAnimationEnd can pass it to Activity_Home under
        // the key "entity".
        this.entity= entity_userInfo.getResult();
        animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(2000);
        imSplash.startAnimation(animation);
        imSplash.setOnClickListener(v -> {
            // Cancelling makes Android call onAnimationEnd at once, so a tap skips the rest of the
            // two-second fade.
            animation.cancel();
        });
        animation.setAnimationListener(this);

    }

    @Override
    protected void initEvent() {
        // Kept so onAnimationEnd can start the next activity from this one.
        activity = this;
        if (!isLoginOut()) {
            startGetClientWithAtuh("/api/User/Info");
        } else {
            ActivityUtils.startActivity(this, Activity_Login.class);
            finish();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_splash;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Login state is read again here, so a logout during the fade sends the user to login
        // instead of home.
        if (!isLoginOut()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", entity);
            ActivityUtils.startActivity(activity, Activity_Home.class, bundle);
            finish();
        } else {
            ActivityUtils.startActivity(activity, Activity_Login.class);
            finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
