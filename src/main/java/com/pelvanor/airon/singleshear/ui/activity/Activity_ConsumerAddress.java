/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list and lets the user pick,
 * add, edit, delete or set a default address. Each time the screen resumes, autoRefresh fires
 * onRefresh, which asks for the list; onClientSuccess routes each server reply by its API path. A
 * list reply is parsed with Gson into AddressList and pushed to the adapter, and delete or
 * set-default replies trigger a reload. AddressList is shared by the adapter and every click
 * handler, which index it by row position, so it must always hold exactly the rows on screen.
 * Adapter is created in initEvent and must exist before a list reply is handled.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_AddressList;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_ConsumerAddress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.tools.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ConsumerAddress extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private Adapter_ConsumerAddress Adapter;
    /**
     * Replaced as a whole on each successful list load, never edited in place, so a row position
     * from a click always points into the list the adapter is showing.
     */
    private List<Entity_AddressList.ResultBean.DataBean> AddressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("当前在ConsumerAddressActivity");
        tvTitle.setText("我的地址");
        tvRightText.setText("增加");
        tvRightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onClientSuccess(String api_path, JSONObject response) {
        hidenLoadingProgress();
        try {
            int mState = response.getInt("Status");
            if (1 == mState) {
                switch (api_path) {
                    case "/api/Address/GetListByPage":
                        // Stops the header before parsing, so the spinner ends even when the list
                        // is empty.
                        smartRefresh.finishRefresh();
                        GetAddressListSuccessful(response.toString());
                        break;
                    case "/api/Address/Del":
                        // Reloads the list directly, without showing the refresh header.
                        GetAddressList();
                        break;
                    case "/api/Address/SetDefault":
                        // Shows the header and triggers onRefresh, so the list reloads and the
                        // default marker moves to the new row.
                        smartRefresh.autoRefresh();
                        break;
                }
            } else if (40001 == mState) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(Activity_ConsumerAddress.this, Activity_Login.class);
            } else {
                // A refused list request must stop the refresh header too.
                smartRefresh.finishRefresh();
                showToast(this, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void GetAddressListSuccessful(String response) {
        Gson gson = new Gson();
        Entity_AddressList mEntity = gson.fromJson(response, Entity_AddressList.class);
        // The parsed list becomes the new shared list, and replaceData hands that same list to the
        // adapter, keeping row positions and AddressList in step.
        AddressList = mEntity.getResult().getData();
        Adapter.replaceData(AddressList);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_address;
    }

    @Override
    protected void initEvent() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty initial list; rows appear only after the first list
        // reply.
        Adapter = new Adapter_ConsumerAddress(AddressList);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);
        Adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so changes made on the add/edit screen show up
        // without extra wiring.
        smartRefresh.autoRefresh();
    }

    @OnClick({R.id.lin_back, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_right_text:
                Bundle mBundle = new Bundle();
                // Type 0 with no entity, unlike the edit button, which sends type 1 together with
                // the row's entity.
                mBundle.putInt("type", 0);
                ActivityUtils.startActivity(this, Activity_ConsumerSelectAddress.class, mBundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent mIntent = new Intent();
        // The result joins province, city, region and street, then "&" and the ID; for example
        // "A", "B", "C", "D" and ID "7" give "ABCD&7". The caller receives it as the "address"
        // extra with RESULT_OK.
        mIntent.putExtra("address", AddressList.get(position).getProvince() + AddressList.get(position).getCity() + AddressList.get(position).getRegion() + AddressList.get(position).getAddress() + "&" + AddressList.get(position).getID());
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_edit:
                Entity_AddressList.ResultBean.DataBean mEntity = AddressList.get(position);
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 1);
                mBundle.putSerializable("entity", mEntity);
                ActivityUtils.startActivity(this, Activity_ConsumerSelectAddress.class, mBundle);
                break;
            case R.id.btn_delete:
                DeleteAddress(AddressList.get(position).getID());
                break;
            case R.id.btn_default:
                Button mBtnDefault = view.findViewById(R.id.btn_default);
                // A request is sent only when the button shows this exact label; a row whose
                // button shows any other label does nothing when tapped.
                if (mBtnDefault.getText().equals("设置为默认地址")) {
                    ChangeDefaultAddress(AddressList.get(position).getID());
                }
                break;
        }
    }

    /**
     * 设置为默认地址
     */
    private void ChangeDefaultAddress(String ID) {
        RequestParams mParams = new RequestParams();
        mParams.put("id", ID);
        // Success is handled in onClientSuccess, which refreshes the list.
        startGetClientWithAtuhParams("/api/Address/SetDefault", mParams);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        GetAddressList();
    }
}
