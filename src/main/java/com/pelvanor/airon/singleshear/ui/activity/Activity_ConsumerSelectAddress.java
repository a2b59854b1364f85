/*
 * Lets a user add, edit or pick an address, with the mode taken from the "type" intent extra (0, 1
 * or 2). Province, city and district come either from the map screen through onActivityResult or
 * from a three-level picker built from province.json in initEvent. Both paths write the same
 * Province, City and District fields that SaveAddress checks. Saving checks the four parts, then
 * either posts JSON to the add or edit endpoint or, in mode 2, returns the joined address to the
 * caller. onClientSuccess closes the screen when the server reports status 1.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_AddAddress;
import com.pelvanor.airon.singleshear.model.Entity_AddressList;
import com.pelvanor.airon.singleshear.model.Entity_EditAddress;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.utils.GetJsonDataUtil;
import com.pelvanor.airon.singleshear.utils.JsonBean;
import com.cytador.tools.ActivityUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ConsumerSelectAddress extends BaseAppActivity {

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
    @BindView(R.id.txt_province)
    TextView txtProvince;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.lin_select_area)
    LinearLayout linSelectArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_chose_address)
    TextView addressTv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_phone)
    EditText phoneEt;

    private int type;//0--新增地址
    //1--修改地址
    //2--选择地址
    private double lat;//纬度
    private double lon;//经度
    /**
     * Starts as an empty bean so its getters can be called outside edit mode. Only edit mode
     * replaces it, and only EditAddress reads its ID and default flag.
     */
    private Entity_AddressList.ResultBean.DataBean entity = new Entity_AddressList.ResultBean.DataBean();
    private String name = "";
    private String phone = "";
    private String address = "";
    /**
     * The region parts start as empty strings, not null, so SaveAddress can test each one with
     * equals("") before either picker has run.
     */
    private String Province = "";
    private String City = "";
    private String District = "";
    private String addressDetail = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_select_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, the add mode.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                tvTitle.setText("新增地址");
                break;
            case 1:
                tvTitle.setText("修改地址");
                // Edit mode needs a serializable "entity" extra. Province, City, District, lat and
                // lon are seeded from it so saving keeps them without choosing again.
                entity = (Entity_AddressList.ResultBean.DataBean)
                        getIntent().getSerializableExtra("entity");
                nameEt.setText(entity.getName());
                phoneEt.setText(entity.getPhone());
                // Shows the three region parts joined with no separator, the same form
                // onActivityResult writes.
                addressTv.setText(entity.getProvince() + entity.getCity() + entity.getRegion());
                etAddress.setText(entity.getAddress());
                Province = entity.getProvince();
                City = entity.getCity();
                District = entity.getRegion();
                lat = entity.getLat();
                lon = entity.getLng();
                break;
            case 2:
                tvTitle.setText("选择地址");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.lin_back, R.id.lin_select_area, R.id.btn_save, R.id.tv_chose_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                HideSoftInput(this);
                finish();
                break;
            case R.id.tv_chose_address:
                Intent addressIntent = new Intent(this, Activity_ChoseAddress.class);
                // Request code 1 is the value onActivityResult checks before it accepts the
                // returned place.
                startActivityForResult(addressIntent, 1);
                break;
            case R.id.lin_select_area:
                HideSoftInput(this);
                showPickerView();
                break;
            case R.id.btn_save:
                SaveAddress();
                break;
        }
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在ConsumerSelectAddressActivity");
        // Fills the three picker lists so showPickerView has data to display.
        initJsonData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as a cancelled pick, leaves the previous region parts and
        // coordinates unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //选择城市成功后，获取经纬度、地址等信息
            Province = data.getStringExtra("Province");
            City = data.getStringExtra("City");
            District = data.getStringExtra("District");
            addressDetail = data.getStringExtra("addressdetail");
            // A missing coordinate extra reads as 0 instead of failing.
            lat = data.getDoubleExtra("Latitude", 0);
            lon = data.getDoubleExtra("Longitude", 0);
            System.out.println("获取纬度Latitude：" + lat);
            System.out.println("获取经度Longitude：" + lon);
            addressTv.setText(Province + City + District);
            // The returned detail goes into the editable field, so the user can still change it
            // before saving.
            etAddress.setText(addressDetail);
        }

    }

    /**
     * 保存数据
     */
    private void SaveAddress() {
        HideSoftInput(this);
        // The text fields are read at save time, so whatever was typed last is what gets sent.
        name = nameEt.getText().toString();
        phone = phoneEt.getText().toString();
        addressDetail = etAddress.getText().toString();
        System.out.println("ConsumerSelectAddressActivity的地址信息" +
                Province + "--" + City + "--" + District + "--" + addressDetail);
        // All four parts must be non-empty. For example, "A", "B", "C" and "12 Road" give an
        // address of "ABC12 Road". An empty District stops here with a toast, and nothing is sent.
        if (!Province.equals("") && !City.equals("") && !District.equals("") && !addressDetail.equals("")) {
            address = Province + City + District + addressDetail;
        } else {
            showToast(Activity_ConsumerSelectAddress.this, "请先填好完整的地址");
            return;
        }

        // Modes 0 and 1 send the four parts separately; only mode 2 uses the joined address
        // string.
        switch (type) {
            case 0:
                AddAddress(Province, City, District, addressDetail);
                break;
            case 1:
                EditAddress(Province, City, District, addressDetail);
                break;
            case 2:
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // Result code 100, not RESULT_OK, carries the joined address back under "address",
                // so the caller must test for 100.
                setResult(100, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the add request from the name, phone, four parts and the current lat and lon, and
     * always marks a new address as default (1). The JSON body is posted to the add path, and
     * onClientSuccess matches the reply on that same path string.
     */
    private void AddAddress(String province, String city, String region, String detail) {
        Entity_AddAddress entity_addAddress = new Entity_AddAddress();
        entity_addAddress.setName(name);
        entity_addAddress.setPhone(phone);
        entity_addAddress.setProvice(province);
        entity_addAddress.setCity(city);
        entity_addAddress.setRegion(region);
        entity_addAddress.setAddress(detail);
        entity_addAddress.setIsDefault(1);
        entity_addAddress.setLat(lat);
        entity_addAddress.setLng(lon);

        Gson gson = new Gson();
        String data = gson.toJson(entity_addAddress);
        try {
            StringEntity stringEntity = new StringEntity(data, "UTF-8");
            stringEntity.setContentType("application/json");
            startPostClientWithAtuhHttpEntity("/api/Address/Add", stringEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name, phone, address parts, coordinates, ID and the entity's existing default flag are sent.
     */
    private void EditAddress(String province, String city, String region, String detail) {
        Entity_EditAddress entity_editAddress = new Entity_EditAddress();
        entity_editAddress.setAddressID(entity.getID());
        entity_editAddress.setName(name);
        entity_editAddress.setPhone(phone);
        entity_editAddress.setProvice(province);
        entity_editAddress.setCity(city);
        entity_editAddress.setRegion(region);
        entity_editAddress.setAddress(detail);
        // The request holds the default flag as 1 or 0, so the entity's boolean is converted here.
        // An edit therefore keeps whatever default flag the address already had.
        entity_editAddress.setIsDefault(entity.isIsDefault() ? 1 : 0);
        entity_editAddress.setLat(lat);
        entity_editAddress.setLng(lon);

        Gson gson = new Gson();
        String data = gson.toJson(entity_editAddress);
        System.out.println("修改地址的数据" + data);
        try {
            StringEntity stringEntity = new StringEntity(data, "UTF-8");
            stringEntity.setContentType("application/json");
            startPostClientWithAtuhHttpEntity("/api/Address/Edit", stringEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClientSuccess(String urlString, JSONObject response) {
        hidenLoadingProgress();
        try {
            int status = response.getInt("Status");
            if (1 == status) {
                switch (urlString) {
                    case "/api/Address/Add":
                        finish();
                        break;
                    case "/api/Address/Edit":
                        finish();
                        break;
                }
            } else if (status == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(Activity_ConsumerSelectAddress.this, Activity_Login.class);
            } else {
                showToast(Activity_ConsumerSelectAddress.this, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择城市PickerView
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                txtProvince.setText(options1Items.get(options1).getPickerViewText());
                txtCity.setText(options2Items.get(options1).get(options2));
                txtArea.setText(options3Items.get(options1).get(options2).get(options3));
                // The region fields are read back from the text views, so they hold exactly what
                // is displayed.
                Province = txtProvince.getText().toString();
                City = txtCity.getText().toString();
                District = txtArea.getText().toString();
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // A pick fills the three text views and Province, City and District, which SaveAddress reads.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Parses province.json and builds the aligned picker lists. options1Items is replaced, but the
     * other two lists are appended to, so they stay aligned only while this runs once per screen.
     * Example: a province with cities X and Y, where Y has no areas, adds ["X","Y"] to
     * options2Items and [X's areas, [""]] to options3Items.
     */
    private void initJsonData() {
        //解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        //添加省份数据
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(j).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(j).getArea() == null
                        || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            //添加城市数据
            options2Items.add(CityList);
            //添加地区数据
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Converts each array element to a JsonBean. Any failure ends the loop, such as invalid JSON
     * or a non-object element whose optJSONObject result is null, and the beans parsed so far are
     * returned. Unreadable input gives an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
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
