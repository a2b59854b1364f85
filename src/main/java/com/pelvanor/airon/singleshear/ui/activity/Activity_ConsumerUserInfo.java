/*
 * Shows the signed-in user's profile: avatar, nickname, level, sex and region. GetUserInfo runs on
 * every resume and whenever an Update_UserInfo event arrives through EventBus. The
 * "/api/User/Info" reply is parsed into entity and drawn by GetUserInfoSuccessful. The Is_Merchant
 * flag, read from shared preferences in initEvent, decides whether the level shows the merchant
 * grade or the customer grade. The edit button passes the current entity to the edit screen.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.utils.Config;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.MyEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ConsumerUserInfo extends BaseAppActivity {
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
    TextView txtLevel;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_region)
    TextView txtRegion;

    /**
     * Decides which grade GetUserInfoSuccessful displays; it is read in initEvent.
     */
    private boolean Is_Merchant = false;//是否为商家


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("个人资料");
        tvRightText.setText("编辑");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_consumer_user_info;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在ConsumerUserInfoActivity");
        // A missing key counts as a customer.
        Is_Merchant = sp.getBoolean("Is_Merchant", false);
        System.out.println("是否为商家：" + Is_Merchant);
        // Registered here and released in onDestroy. The two calls must stay paired, or EventBus
        // keeps a reference to a finished activity or throws on a second register.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        // Other event tags are ignored. This tag triggers a fresh fetch, so profile changes made
        // elsewhere show up here.
        if (myEventBus.tag == Config.Update_UserInfo) {
            GetUserInfo();
        }
    }

    @OnClick({R.id.lin_back, R.id.tv_right_text, R.id.txt_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_right_text:
                Bundle bundle = new Bundle();
                // Hands over whatever entity holds at tap time, so the editor opens with the last
                // loaded profile.
                bundle.putSerializable("entity", entity);
                ActivityUtils.startActivity(Activity_ConsumerUserInfo.this, Activity_ConsumerEditUserInfo.class, bundle);
                break;
            case R.id.txt_level:
                ActivityUtils.startActivity(Activity_ConsumerUserInfo.this, Activity_MemberHomePage.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onClientSuccess(String urlString, JSONObject response) {
        hidenLoadingProgress();
        try {
            int status = response.getInt("Status");
            if (1 == status) {
                switch (urlString) {
                    case "/api/User/Info":
                        System.out.println("获取个人信息：" + response.toString());
                        Gson gson = new Gson();
                        Entity_UserInfo entity_userInfo = gson.fromJson(response.toString(), Entity_UserInfo.class);
                        // entity is replaced before drawing, so the edit button afterwards sends
                        // the new data.
                        entity = entity_userInfo.getResult();
                        GetUserInfoSuccessful();
                        break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(Activity_ConsumerUserInfo.this, Activity_Login.class);
            } else {
                showToast(Activity_ConsumerUserInfo.this, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on each resume, so returning from the editor shows changes even if no
        // event arrives.
        GetUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取个人信息成功
     */
    private void GetUserInfoSuccessful() {
        // The default head_portrait drawable is shown when loading fails, and circleCrop makes the
        // image round.
        RequestOptions mRequestOptions = new RequestOptions()
                .error(R.drawable.head_portrait)
                .circleCrop(); //圆形裁剪
        // Glide rejects a destroyed activity, so in that case the image load is skipped while the
        // text views below still update.
        if (!isDestroy(Activity_ConsumerUserInfo.this)) {
            Glide.with(Activity_ConsumerUserInfo.this)
                    .load(entity.getImage())
                    .apply(mRequestOptions)
                    .into(ivAvatar);
        }
        txtNickname.setText(entity.getNickName());
        if (Is_Merchant) {//商家
            System.out.println("商家");
            // Grades 1 to 5 map to a label and the matching lv_ drawable on the right side of the
            // text. Any other value leaves the previous text and icon in place. For example, grade
            // 3 shows "高级" with lv_3.
            switch (entity.getBusinessLv()) {
                case 1:
                    txtLevel.setText("初级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_1), null);
                    break;
                case 2:
                    txtLevel.setText("中级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_2), null);
                    break;
                case 3:
                    txtLevel.setText("高级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_3), null);
                    break;
                case 4:
                    txtLevel.setText("白金");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_4), null);
                    break;
                case 5:
                    txtLevel.setText("至尊");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_5), null);
                    break;
            }
        } else {//顾客
            System.out.println("顾客");
            // Uses the same 1 to 5 mapping, read from the customer grade instead.
            switch (entity.getVip()) {
                case 1:
                    txtLevel.setText("初级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_1), null);
                    break;
                case 2:
                    txtLevel.setText("中级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_2), null);
                    break;
                case 3:
                    txtLevel.setText("高级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_3), null);
                    break;
                case 4:
                    txtLevel.setText("白金");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_4), null);
                    break;
                case 5:
                    txtLevel.setText("至尊");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.lv_5), null);
                    break;
            }
        }
        // A value of 0 shows "男"; any other value, including an unexpected one, shows "女".
        txtSex.setText(entity.getSex() == 0 ? "男" : "女");
        // The three region parts are joined with no separator.
        txtRegion.setText(entity.getProvince() + entity.getCity() + entity.getRegion());
    }
}
