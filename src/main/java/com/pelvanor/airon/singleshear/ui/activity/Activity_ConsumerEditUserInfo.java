/*
 * Profile editing screen for the consumer: it shows avatar, nickname, sex and region from a user
 * entity that the caller passes as the "entity" extra. Each edit sends its own update request, and
 * most successful replies reload /api/User/Info. That reply replaces entity, redraws every field
 * through GetConsumerInfo and sets Is_Edit, so the back button later posts an Update_UserInfo
 * event. Region choice uses three parallel lists built from the province.json asset by
 * initJsonData, which runs in initEvent before any picker can open. A new avatar goes from the
 * action sheet to the camera or gallery, then through a UCrop crop, and is then uploaded.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BasePhotoActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.utils.Config;
import com.pelvanor.airon.singleshear.utils.GetJsonDataUtil;
import com.pelvanor.airon.singleshear.utils.JsonBean;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.MyEventBus;
import com.cytador.widget.ActionSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ConsumerEditUserInfo extends BasePhotoActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lin_select_area)
    LinearLayout linSelectArea;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.txt_male)
    TextView txtMale;
    @BindView(R.id.txt_female)
    TextView txtFemale;
    @BindView(R.id.txt_province)
    TextView txtProvince;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.Re_edit_icon)
    RelativeLayout ReEditIcon;
    /**
     * The three lists run in parallel: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * A one-slot array that is passed to the gallery request; slot 0 receives the avatar URL
     * returned by the upload.
     */
    private String[] AvatarIMG = new String[1];
    /**
     * 0 for male and 1 for female, as set by SelectSex.
     */
    private int Sex = 0;
    private AlertDialog dialog;
    /**
     * Turns true only after a successful user info reload, and decides whether leaving the screen
     * notifies other screens.
     */
    private boolean Is_Edit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("个人资料");
    }

    @Override
    protected void onClientSuccess(String api_path, JSONObject response) {
        hidenLoadingProgress();
        try {
            int mState = response.getInt("Status");
            if (1 == mState) {
                switch (api_path) {
                    case "/api/User/Info":
                        Gson mGson = new Gson();
                        // The server copy replaces the entity that came from the intent, so the
                        // fields now show what was actually saved.
                        entity = mGson.fromJson(response.toString(), Entity_UserInfo.class).getResult();
                        GetConsumerInfo();
                        Is_Edit = true;
                        break;
                    case "/api/User/UpdateForSex":
                        showToast(this, "修改性别成功");
                        showLoadingProgress(this);
                        GetUserInfo();
                        break;
                    case "/api/User/UpdateForImage":
                        // Result holds the new image URL, which is shown at once with a circle
                        // crop; the isDestroy check stops Glide from loading into a finished
                        // activity.
                        AvatarIMG[0] = response.getString("Result");
                        RequestOptions mRO = new RequestOptions().circleCrop();
                        if (!isDestroy(this)) {
                            Glide.with(this).load(AvatarIMG[0]).apply(mRO).into(ivAvatar);
                        }
                        showLoadingProgress(this);
                        GetUserInfo();
                        break;
                    case "/api/User/UpdateProvince":
                        showLoadingProgress(this);
                        GetUserInfo();
                        break;
                    case "/api/User/UpdateForName":
                        showToast(this, "修改昵称成功");
                        dialog.dismiss();
                        // No loading indicator is shown here, unlike the sex, image and province
                        // replies.
                        GetUserInfo();
                        break;
                }
            } else if (40001 == mState) {
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_consumer_edit_user_info;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在ConsumerEditUserInfoActivity");
        initJsonData();
        Intent mIntent = getIntent();
        // The caller must supply this extra, because GetConsumerInfo reads entity right away.
        entity = (Entity_UserInfo.ResultBean) mIntent.getSerializableExtra("entity");
        GetConsumerInfo();
    }

    private void GetConsumerInfo() {
        RequestOptions mRO = new RequestOptions().error(R.drawable.head_portrait).circleCrop();
        if (!isDestroy(this)) {
            Glide.with(this).load(entity.getImage()).apply(mRO).into(ivAvatar);
        }
        txtNickname.setText(entity.getNickName());
        // A stored sex of 0 marks male; every other value marks female.
        SelectSex(entity.getSex() == 0 ? true : false);
        txtProvince.setText(entity.getProvince());
        txtCity.setText(entity.getCity());
        txtArea.setText(entity.getRegion());
    }

    @OnClick({R.id.lin_back, R.id.tv_right_text, R.id.Re_edit_icon, R.id.txt_nickname, R.id.txt_male, R.id.txt_female, R.id.lin_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                if (Is_Edit) {
                    // Other screens are notified only if the profile was reloaded at least once
                    // while this screen was open.
                    EventBus.getDefault().post(new MyEventBus(Config.Update_UserInfo));
                }
                finish();
                break;
            case R.id.lin_select_area:
                showPickerView();
                break;
            case R.id.txt_female:
                SelectSex(false);
                // SelectSex runs first, so Sex already holds the new value; tapping female sets
                // Sex to 1 and sends 1.
                UpdateForSex(Sex);
                break;
            case R.id.txt_male:
                SelectSex(true);
                UpdateForSex(Sex);
                break;
            case R.id.txt_nickname:
                shoDialog(0);
                break;
            case R.id.Re_edit_icon:
                showPopView(AvatarIMG);
                break;
        }
    }

    /**
     * Builds a nickname dialog: empty input gets a toast and the dialog stays open, while any
     * other text, including only spaces, is sent and the dialog closes.
     */
    private void shoDialog(int type) {
        AlertDialog.Builder mAB = new AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.pop_update_info, null);
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        EditText etInput = mView.findViewById(R.id.et_input);
        tvTitle.setText("修改昵称");
        etInput.setHint("昵称");
        mAB.setView(mView);
        // show() both creates and displays the dialog; it is kept in a field so that the nickname
        // reply can dismiss it.
        dialog = mAB.show();
        dialog.show();
        mView.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etInput.getText().toString().equals("")) {
                    updateNickName(etInput.getText().toString());
                    dialog.dismiss();
                } else {
                    showToast(Activity_ConsumerEditUserInfo.this, "提交信息不能为空");
                }

            }
        });
        mView.findViewById(R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void updateNickName(String nickname) {
        RequestParams mParams = new RequestParams();
        mParams.put("name", nickname);
        startGetClientWithAtuhParams("/api/User/UpdateForName", mParams);
    }

    /**
     * 上传图片
     */
    protected void showPopView(String[] SingleImages) {
        // Two choices: take a photo, or pick from the gallery, which fills the shared image array.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Yellow, (which) -> {
                    requestCameraAccess();
                })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Yellow, (which) -> {
                    requestPictureAccess(SingleImages);
                });
        dialog.show();
    }

    @Override
    protected void ZipStrsIsFinish(String[] pic_strarr) {
    }

    @Override
    protected void ZipStrIsFinish(String pic_str) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                UpdateUserImage(SaveCropPic(data));
            } else if (requestCode == REQ_Camear) {
                StartCrop(this, fileName, true);
            }
        } else if (resultCode == REQ_Photos) {
            final String[] mStrings = (String[]) data.getExtras().get("pic_list");
            // Only the first chosen picture is cropped and used.
            StartCrop(this, mStrings[0], true);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "裁切图片失败!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择性别
     */
    private void SelectSex(boolean isMale) {
        // Hides the keyboard so the nickname dialog's input does not stay open over the form.
        HideSoftInput(this);
        txtMale.setCompoundDrawablesWithIntrinsicBounds(isMale ? getResources().getDrawable(R.drawable.selected) : getResources().getDrawable(R.drawable.not_selected), null, null, null);
        txtFemale.setCompoundDrawablesWithIntrinsicBounds(isMale ? getResources().getDrawable(R.drawable.not_selected) : getResources().getDrawable(R.drawable.selected), null, null, null);
        Sex = isMale ? 0 : 1;
    }

    /**
     * 选择地区
     */
    private void showPickerView() {// 弹出选择器
        // The callback gets three indices into the parallel lists; for example 2, 0 and 1 select
        // options1Items[2], options2Items[2][0] and options3Items[2][0][1]. The labels are updated
        // before the server replies, and an empty string is sent as the last argument.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            txtProvince.setText(options1Items.get(options1).getPickerViewText());
            txtCity.setText(options2Items.get(options1).get(option2));
            txtArea.setText(options3Items.get(options1).get(option2).get(options3));
            UpdateProvince(options1Items.get(options1).getPickerViewText(), options2Items.get(options1).get(option2), options3Items.get(options1).get(option2).get(options3), "");
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
    private void initJsonData() {//解析数据
        // Any failure in parseData leaves an empty or partial list, and the picker then offers
        // only those provinces.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // An empty placeholder keeps every city with at least one area, so the third
                    // column always has an entry for each city index.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each element is decoded on its own with Gson; the first exception stops the loop and
            // the entries parsed so far are returned.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
