/*
 * Shows and edits a merchant user's profile: avatar, nickname, gender, phone, Douyin and Weibo
 * accounts, and a province/city/area address. The screen is first filled from a profile passed in
 * the intent, then refreshed from "/api/User/Info" on every resume. Each edit sends its own
 * authenticated request, and every reply comes back through onClientSuccess, which dispatches on
 * the request path. The address picker reads three parallel lists built once from the assets file
 * "province.json". Avatar changes go camera or gallery, then UCrop, then an upload.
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
import com.pelvanor.airon.singleshear.utils.GetJsonDataUtil;
import com.pelvanor.airon.singleshear.utils.JsonBean;
import com.cytador.tools.ActivityUtils;
import com.cytador.widget.ActionSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BusinessEditUserInfo extends BasePhotoActivity {
    @BindView(R.id.iv_back)
    ImageView      ivBack;
    @BindView(R.id.lin_back)
    LinearLayout   linBack;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.tv_left_text)
    TextView       tvLeftText;
    @BindView(R.id.tv_right_text)
    TextView       tvRightText;
    @BindView(R.id.iv_avatar)
    ImageView      ivAvatar;
    @BindView(R.id.txt_title_1)
    TextView       txtTitle1;
    @BindView(R.id.txt_nickname)
    TextView       txtNickname;
    @BindView(R.id.txt_male)
    TextView       txtMale;
    @BindView(R.id.txt_female)
    TextView       txtFemale;
    @BindView(R.id.txt_title_2)
    TextView       txtTitle2;
    @BindView(R.id.tv_tel)
    TextView       tvTel;
    @BindView(R.id.txt_title_3)
    TextView       txtTitle3;
    @BindView(R.id.txt_province)
    TextView       txtProvince;
    @BindView(R.id.txt_city)
    TextView       txtCity;
    @BindView(R.id.txt_area)
    TextView       txtArea;
    @BindView(R.id.et_address)
    EditText       etAddress;
    @BindView(R.id.lin_select_area)
    LinearLayout   linSelectArea;
    @BindView(R.id.tv_douYin_account)
    TextView       tvDouYinAccount;
    @BindView(R.id.tv_WeiBo_account)
    TextView       tvWeiBoAccount;
    @BindView(R.id.Re_edit_icon)
    RelativeLayout ReEditIcon;
    @BindView(R.id.Re_edit_nickname)
    RelativeLayout ReEditNickname;
    @BindView(R.id.Re_edit_tel)
    RelativeLayout ReEditTel;
    @BindView(R.id.Re_edit_douYin)
    RelativeLayout ReEditDouYin;

    /**
     * Holds the nickname dialog most recently shown, so its button listeners can dismiss it; each
     * new dialog overwrites the field.
     */
    private        AlertDialog                         dialog;
    private        AlertDialog                         dialogdouyin;
    private        AlertDialog                         dialogweibo;
    //省
    private ArrayList<JsonBean>                 options1Items = new ArrayList<>();
    //城市
    private ArrayList<ArrayList<String>>        options2Items = new ArrayList<>();
    //地区
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Only SelectSex writes this; the server refresh in onClientSuccess sets the gender icons
     * without touching it.
     */
    private int Sex=0;//0:男 1:女

    /**
     * These four address fields are filled from the text views only when Save is pressed.
     */
    private String Province="";
    private String City="";
    private String Area="";
    private String Address="";

    /**
     * One-slot array handed to the gallery picker through showPopView.
     */
    private String[] AvatarIMG=new String[1];

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_merchant_edit_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound views are already usable here, after super.onCreate returns.
        tvTitle.setText("个人资料");
        tvRightText.setText("保存");
        System.out.println("当前在BusinessEditUserInfoActivity");
    }


    @Override
    protected void onResume() {
        super.onResume();
        //每次回来界面之后都从服务冲重新获取信息
        GetUserInfo();
    }

    /**
     * Left empty: this screen uploads the cropped file through UpdateUserImage and does not use
     * base64 results.
     */
    @Override
    protected void ZipStrIsFinish(String strBase64Img) {

    }

    @Override
    protected void ZipStrsIsFinish(String[] strBase64ImgS) {

    }

    @Override
    protected void onClientSuccess(String method, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            // Status 1 means success and the request path picks the handler; 40001 sends the user
            // to login and closes this screen; any other status shows the server's "Result" text.
            if (1 == jsonObject.getInt("Status")) {
                switch (method) {
                    case "/api/User/Info":
                        // The whole response is mapped with Gson, and the profile fields are read
                        // from getResult().
                        Entity_UserInfo userInfo = new Gson().fromJson(jsonObject.toString(), Entity_UserInfo.class);
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.head_portrait)
                                .circleCrop();
                        // Glide is skipped once the activity is being destroyed, because a late
                        // reply could otherwise load into a dead context.
                        if (!isDestroy(this)){
                            Glide.with(this).load(userInfo.getResult().getImage()).apply(options).into(ivAvatar);
                        }
                        txtNickname.setText(userInfo.getResult().getNickName());
                        // Sex 0 marks male and any other value marks female; these two lines
                        // redraw the icons straight from the server, apart from SelectSex.
                        txtMale.setCompoundDrawablesWithIntrinsicBounds(userInfo.getResult().getSex()==0?getResources().getDrawable(R.drawable.selected):getResources().getDrawable(R.drawable.not_selected), null, null, null);
                        txtFemale.setCompoundDrawablesWithIntrinsicBounds(userInfo.getResult().getSex()==0?getResources().getDrawable(R.drawable.not_selected):getResources().getDrawable(R.drawable.selected), null, null, null);
                        tvWeiBoAccount.setText(userInfo.getResult().getWeibo());
                        tvTel.setText(userInfo.getResult().getPhone());
                        tvDouYinAccount.setText(userInfo.getResult().getDouyin());
                        txtProvince.setText(userInfo.getResult().getProvince());
                        txtCity.setText(userInfo.getResult().getCity());
                        txtArea.setText(userInfo.getResult().getRegion());
                        etAddress.setText(userInfo.getResult().getAdress());
                        break;
                    // An avatar upload only refreshes the profile so the new image shows; no toast
                    // is shown.
                    case "/api/User/UpdateForImage":
                        GetUserInfo();
                        break;
                    case "/api/User/UpdateForName":
                        showToast(this, "修改成功");
                        GetUserInfo();
                        break;
                    // Gender is not fetched again, since SelectSex already updated the icons
                    // before the request was sent.
                    case "/api/User/UpdateForSex":
                        showToast(this, "修改成功");
                        break;
                    // A saved address closes the screen, which differs from the other updates that
                    // stay and refresh.
                    case "/api/User/UpdateProvince":
                        showToast(this, "修改成功");
                        finish();
                        break;
                    case "/api/User/UpdateWeiBo":
                        showToast(this, "绑定成功");
                        GetUserInfo();
                        break;
                    case "/api/User/UpdateDY":
                        showToast(this, "绑定成功");
                        GetUserInfo();
                        break;
                }
            }
            else if(40001 == jsonObject.getInt("Status")){
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            }
            else {
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            // A missing "Status" or "Result" key lands here and is only logged, so the loading
            // indicator is already hidden but no message appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        // The province data must be built before the picker can open; entity must be set before
        // GetBusinessInfo reads it.
        initJsonData();
        // Expects a serialized profile under the extra "entity"; without one, entity is null and
        // the next call fails.
        entity= (Entity_UserInfo.ResultBean) getIntent().getSerializableExtra("entity");
        GetBusinessInfo();
    }

    /**
     * Fills every field from the intent profile so the screen shows data before the server reply;
     * a later "/api/User/Info" reply replaces these values.
     */
    private void GetBusinessInfo() {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.head_portrait)
                .circleCrop();
        if (!isDestroy(this)){
            Glide.with(this).load(entity.getImage()).apply(options).into(ivAvatar);
        }
        txtNickname.setText(entity.getNickName());
        // Goes through SelectSex so the Sex field matches the icons, e.g. sex 1 gives isMale false
        // and Sex becomes 1.
        SelectSex(entity.getSex()==0?true:false);
        tvTel.setText(entity.getPhone());
        tvDouYinAccount.setText(entity.getDouyin());
        tvWeiBoAccount.setText(entity.getWeibo());
        txtProvince.setText(entity.getProvince());
        txtCity.setText(entity.getCity());
        txtArea.setText(entity.getRegion());
        etAddress.setText(entity.getAdress());

    }

    @OnClick({R.id.lin_back, R.id.txt_nickname, R.id.txt_male, R.id.txt_female, R.id.tv_tel,R.id.tv_douYin_account,R.id.tv_right_text,R.id.tv_WeiBo_account,
        R.id.lin_select_area,R.id.Re_edit_icon})
    public void onViewClicked(View view) {
        // Nickname, gender, Douyin and Weibo are each sent at once from their own handler; only
        // the address waits for the Save button.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.txt_nickname:
                shoDialogNickName();
                break;
            case R.id.txt_male:
                // Only a type below 4 (not yet a certified barber) may change gender. For a
                // certified barber the toast says gender is locked after barber certification.
                if (entity.getType()<4){
                    // The icons change before the request is sent, and a failed reply only shows
                    // the server message without restoring them.
                    SelectSex(true);
                    UpdateForSex(0);
                }else {
                    showToast(this,"认证理发师后不可修改性别");
                }
                break;
            case R.id.txt_female:
                if (entity.getType()<4){
                    SelectSex(false);
                    UpdateForSex(1);
                }else {
                    showToast(this,"认证理发师后不可修改性别");
                }
                break;
            case R.id.tv_douYin_account:
                shoDialogDouyin();
                break;
            case R.id.tv_WeiBo_account:
                shoDialogWeibo();
                break;
            // The picker only fills the three text views; nothing is sent until Save.
            case R.id.lin_select_area:
                showPickerView();
                break;
            case R.id.tv_right_text:
                SaveEditContent();
                break;
            case R.id.Re_edit_icon:
                // Passes the one-slot array to the gallery path; the result arrives in
                // onActivityResult.
                showPopView(AvatarIMG);
                break;
            default:
                break;
        }
    }

    /**
     * 保存编辑的信息
     */
    private void SaveEditContent() {
        HideSoftInput(this);
        // Each value is trimmed, so a field holding only spaces counts as empty.
        Province=txtProvince.getText().toString().trim();
        City=txtCity.getText().toString().trim();
        Area=txtArea.getText().toString().trim();
        Address=etAddress.getText().toString().trim();
        System.out.println("BusinessEditUserInfoActivity的地址信息"+Province+"--"+City+"--"+Area+"--"+Address);
        // All four parts are required, e.g. province, city and area picked but a blank street
        // address gives the toast and no request.
        if (Province.equals("")||City.equals("")||Area.equals("")||Address.equals("")){
            showToast(this,"请先填好完整的地址");
        }else {
            UpdateProvince(Province, City, Area, Address);
        }
    }

    /**
     * 修改性别
     */
    private void SelectSex(boolean isMale) {
        // Hides the keyboard first because this also runs from gender taps while the address field
        // may have focus.
        HideSoftInput(this);
        txtMale.setCompoundDrawablesWithIntrinsicBounds(isMale ? getResources().getDrawable(R.drawable.selected) : getResources().getDrawable(R.drawable.not_selected), null, null, null);
        txtFemale.setCompoundDrawablesWithIntrinsicBounds(isMale ? getResources().getDrawable(R.drawable.not_selected) : getResources().getDrawable(R.drawable.selected), null, null, null);
        // Maps true to 0 and false to 1, matching the value UpdateForSex receives from the click
        // handler.
        Sex=isMale ? 0 : 1;
    }

    /**
     * 显示选择省市区对话框
     */
    private void showPickerView() {// 弹出选择器
        // The three indices walk the parallel lists: picking 2, 0, 3 shows options1Items[2],
        // options2Items[2][0] and options3Items[2][0][3].
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                txtProvince.setText(options1Items.get(options1).getPickerViewText());
                txtCity.setText(options2Items.get(options1).get(option2));
                txtArea.setText(options3Items.get(options1).get(option2).get(options3));
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // A new picker is built on each open, so no earlier selection is kept.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Reads the asset text; if parsing fails, parseData returns an empty list and the picker
        // has no rows.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Builds the second and third levels in the same order as the provinces, which keeps the
        // three lists index-aligned.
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
                    // A city without areas gets one blank entry, so picking it shows an empty area
                    // text, which Save then rejects as incomplete.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Converts each array element separately with Gson; an exception stops the loop, and the
     * elements parsed before it are still returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                detail.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
    /**
     * 修改昵称的弹出框
     */
    private void shoDialogNickName() {
        // Builds the edit dialog from the shared pop_update_info layout; the title and hint are
        // the only differences from the Weibo and Douyin dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_update_info, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final EditText et_input = view.findViewById(R.id.et_input);
        tv_title.setText("修改昵称");
        et_input.setHint("昵称");
        builder.setView(view);
        dialog = builder.show();
        dialog.show();
        view.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the exact empty string without trimming, so input of only spaces
                // is still sent.
                if (!et_input.getText().toString().equals("")){
                    updateNickName(et_input.getText().toString());
                    // The dialog closes before the server replies; success or failure shows up
                    // later as a toast from onClientSuccess.
                    dialog.dismiss();
                }else {
                    showToast(Activity_BusinessEditUserInfo.this, "提交信息不能为空");
                }
            }
        });

        view.findViewById(R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 修改微博的弹出框
     */
    private void shoDialogWeibo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_update_info, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final EditText et_input = view.findViewById(R.id.et_input);
        tv_title.setText("修改微博号");
        et_input.setHint("微博账号");
        builder.setView(view);
        // Stored in its own field so this dialog's listeners never dismiss the nickname or Douyin
        // dialog.
        dialogweibo = builder.show();
        dialogweibo.show();
        view.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the nickname dialog: an empty entry keeps the dialog open and shows
                // a toast.
                if (!et_input.getText().toString().equals("")){
                    updateWeiBo(et_input.getText().toString());
                    dialogweibo.dismiss();
                }else {
                    showToast(Activity_BusinessEditUserInfo.this, "提交信息不能为空");
                }
            }
        });

        view.findViewById(R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogweibo.dismiss();
            }
        });
    }
    /**
     * 修改抖音号弹出的对话框
     */
    private void shoDialogDouyin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_update_info, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final EditText et_input = view.findViewById(R.id.et_input);
        tv_title.setText("修改抖音");
        et_input.setHint("抖音号");
        builder.setView(view);
        // Kept in dialogdouyin for the same reason as the Weibo dialog field.
        dialogdouyin = builder.show();
        dialogdouyin.show();
        view.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_input.getText().toString().equals("")){
                    updateDYNumber(et_input.getText().toString());
                    dialogdouyin.dismiss();
                }else {
                    showToast(Activity_BusinessEditUserInfo.this, "提交信息不能为空");
                }
            }
        });
        view.findViewById(R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogdouyin.dismiss();
            }
        });
    }
    /**
     * Sends the nickname under the key "name"; a success reply shows a toast and fetches the
     * profile again.
     */
    private void updateNickName(String nickName) {
        RequestParams params = new RequestParams();
        params.put("name", nickName);
        startGetClientWithAtuhParams("/api/User/UpdateForName", params);
    }

    /**
     * The parameter key is "DYNumber"; the reply is handled under "/api/User/UpdateDY".
     */
    private void updateDYNumber(String dyNumber) {
        RequestParams params = new RequestParams();
        params.put("DYNumber", dyNumber);
        startGetClientWithAtuhParams("/api/User/UpdateDY", params);
    }

    /**
     * The parameter key is "WeiBo"; success triggers a profile refresh so the new account is
     * shown.
     */
    private void updateWeiBo(String weiBo) {
        RequestParams params = new RequestParams();
        params.put("WeiBo", weiBo);
        startGetClientWithAtuhParams("/api/User/UpdateWeiBo", params);
    }
    /**
     * 显示弹出选择框
     */
    protected void showPopView(final String[] picList) {
        // This local dialog hides the nickname dialog field inside the method; it only offers the
        // two image sources.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        // The first item opens the camera and the second opens the gallery with picList; both
        // paths end in onActivityResult.
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Yellow,
                        which -> requestCameraAccess())
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Yellow,
                        which -> requestPictureAccess(picList));
        dialog.show();
    }

    //裁剪后的照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop and camera results come with RESULT_OK and are told apart by request code; the
        // gallery reports through the result code REQ_Photos instead.
        if(resultCode == RESULT_OK) {
            if(requestCode == UCrop.REQUEST_CROP){
                //裁剪完成后的回调
                UpdateUserImage(SaveCropPic(data));
            }else if(requestCode == REQ_Camear){//相机的回调  RESULT_OK相机请求码是REQ_Camear
                // The camera writes to fileName, and that file is sent to UCrop; the last argument
                // is the same as in the gallery branch.
                StartCrop(this,fileName,true);
            }
        }
        else if(resultCode == REQ_Photos){ //相册的回调 REQ_Photos相册请求码
            // Only the first picked path is cropped, because the avatar uses a single image.
            String[] pic_paths = (String[])data.getExtras().get("pic_list");
            StartCrop(this,pic_paths[0],true);
        }else if(resultCode == UCrop.RESULT_ERROR){
            // A failed crop only shows a toast, and the current avatar stays.
            Toast.makeText(this, "裁切图片失败!", Toast.LENGTH_SHORT).show();
        }
    }

}
