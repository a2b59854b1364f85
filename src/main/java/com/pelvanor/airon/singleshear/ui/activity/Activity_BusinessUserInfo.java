/*
 * Shows a user profile that is refreshed each time the screen resumes. onResume calls GetUserInfo,
 * and onClientSuccess parses the "/api/User/Info" reply into `entity` before GetUserInfoSuccessful
 * copies it into the views. initEvent reads the merchant flag from preferences. The flag must be
 * read before a reply is rendered; otherwise the level row uses the non-merchant branch. The edit
 * button passes `entity` to the edit screen, and returning from it triggers onResume and a fresh
 * fetch.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BusinessUserInfo extends BaseAppActivity {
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
    @BindView(R.id.Re_avatar)
    RelativeLayout ReAvatar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.txt_order_num)
    TextView txtOrderNum;
    @BindView(R.id.txt_overall_rate)
    TextView txtOverallRate;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txt_level)
    TextView txtLevel;
    @BindView(R.id.txt_banding_status)
    TextView txtBandingStatus;
    @BindView(R.id.txt_douYin_account)
    TextView txtDouYinAccount;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_tel)
    TextView txtTel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_merchant_user_info;
    }
    /**
     * The value decides which server field drives the level row. It keeps false until initEvent
     * reads the preference.
     */
    private boolean Is_Merchant=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText("个人资料");
        tvRightText.setText("编辑");
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在BusinessUserInfoActivity");
        //判断是否为商家
        Is_Merchant=sp.getBoolean("Is_Merchant",false);
        System.out.println("是否为商家："+Is_Merchant);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("刷新数据");
        GetUserInfo();
    }

    private void GetUserInfoSuccessful() {
        // A failed or empty image load shows the default portrait, and every avatar is cropped to
        // a circle.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.head_portrait)
                .circleCrop();
        // Glide rejects loads for a destroyed activity, and a reply can arrive after the screen
        // has closed.
        if (!isDestroy(Activity_BusinessUserInfo.this)) {
            Glide.with(Activity_BusinessUserInfo.this)
                    .load(entity.getImage()).
                    apply(requestOptions).
                    into(ivAvatar);
        }
        System.out.println("性别参数："+entity.getSex());
        // Sex 0 shows the boy icon and 1 the girl icon. Any other value leaves the current icon.
        switch (entity.getSex()){
            case 0:
                ivSex.setImageResource(R.drawable.boy);
                break;
            case 1:
                ivSex.setImageResource(R.drawable.girl);
                break;
                default:
                    break;
        }
        txtNickname.setText(entity.getNickName());
        // With 12 orders the label reads "订单量 :12单".
        txtOrderNum.setText("订单量 :" + entity.getOrders() + "单");
        txtOverallRate.setText("综合评分 :" + entity.getScore());

        if(Is_Merchant){
            // Levels 1 to 5 map to named tiers and the lv_1 to lv_5 icons. For example,
            // BusinessLevel 3 gives "高级" with lv_3. Other values leave the text and icon as they
            // were.
            switch (entity.getBusinessLevel()){
                case 1:
                    txtLevel.setText("初级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_1), null);
                    break;
                case 2:
                    txtLevel.setText("中级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_2), null);
                    break;
                case 3:
                    txtLevel.setText("高级");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_3), null);
                    break;
                case 4:
                    txtLevel.setText("白金");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_4), null);
                    break;
                case 5:
                    txtLevel.setText("至尊");
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_5), null);
                    break;
                    default:
                        break;
            }
        }else{
            // Non-merchants get their level text straight from Lv. Only the icon is chosen by Vip
            // 1 to 5, and other Vip values keep the previous icon.
            txtLevel.setText(entity.getLv());
            switch (entity.getVip()) {
                case 1:
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_1), null);
                    break;
                case 2:
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_2), null);
                    break;
                case 3:
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_3), null);
                    break;
                case 4:
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_4), null);
                    break;
                case 5:
                    txtLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lv_5), null);
                    break;
            }
        }


        // An empty value shows "未绑定" instead of an account name.
        if (entity.getWeibo().equals("")) {
            txtBandingStatus.setText("未绑定");
        } else {
            txtBandingStatus.setText(entity.getWeibo());
        }
        if (!entity.getDouyin().equals("")) {
            txtDouYinAccount.setText(entity.getDouyin());
        } else {
            txtDouYinAccount.setText("未绑定");
        }
        // The three parts are joined with no separator, and the area is set only when all three
        // are non-null. Otherwise the previous text stays.
        if (entity.getProvince() != null && entity.getCity() != null && entity.getRegion() != null) {
            txtArea.setText(entity.getProvince() + entity.getCity() + entity.getRegion());
        }
        txtAddress.setText(entity.getAdress());
        txtTel.setText(entity.getPhone());

    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            int status = jsonObject.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/Info":
                        System.out.println("获取个人信息："+jsonObject.toString());
                        // The reply is logged in full before parsing, and only its Result part is
                        // kept for rendering.
                        Entity_UserInfo response = new Gson().fromJson(jsonObject.toString(), Entity_UserInfo.class);
                        entity = response.getResult();

                        GetUserInfoSuccessful();
                        break;
                        default:
                            break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(Activity_BusinessUserInfo.this, Activity_Login.class);
            } else {
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.lin_back, R.id.tv_right_text, R.id.txt_level,  R.id.txt_tel, R.id.txt_address, R.id.txt_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_right_text:
                Bundle bundle = new Bundle();
                // The current entity goes to the edit screen as a Serializable under the key
                // "entity".
                bundle.putSerializable("entity", entity);
                ActivityUtils.startActivity(Activity_BusinessUserInfo.this, Activity_BusinessEditUserInfo.class, bundle);
                break;
            case R.id.txt_level:
                ActivityUtils.startActivity(Activity_BusinessUserInfo.this, Activity_MemberHomePage.class);
                break;
        }
    }
}
