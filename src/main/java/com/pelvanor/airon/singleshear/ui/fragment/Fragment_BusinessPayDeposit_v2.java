/*
 * Loads the deposit levels for a merchant, lists them, and passes a tapped amount on to other
 * components. initView sets up the RecyclerView and Adapter_Margin, and initEvent requests
 * "/api/Business/BusinessLv". onClientSuccess parses the reply with Gson and hands the list to the
 * adapter. A chosen amount is posted on the default EventBus as a Double, so only subscribers that
 * take a Double receive it.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppFragment;
import com.pelvanor.airon.singleshear.model.Entity_BusinessLv;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_Margin;
import com.cytador.tools.ActivityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//商家登入保证金支付页面 rv列表
public class Fragment_BusinessPayDeposit_v2 extends BaseAppFragment {
    @BindView(R.id.margin_recyclerview)
    RecyclerView recyclerView;

    private List<Entity_BusinessLv.ResultBean.ListBean> listBeans;
    private Adapter_Margin adapter;
    Unbinder unbinder;

    @Override
    protected void onClientSuccess(String tag, JSONObject response) {
        // The loading indicator is hidden for every reply before the status is read, so it also
        // closes on error replies.
        hidenLoadingProgress();
        try {
            int resCode = response.getInt("Status");
            if (resCode == 1) {
                int request = -1;
                switch (tag) {
                    case "/api/Business/BusinessLv":
                        request = 0;
                        break;

                }
                switch (request) {
                    case 0:
                        Entity_BusinessLv entity_businessLv = new Gson().fromJson(response.toString(), Entity_BusinessLv.class);
                        listBeans = entity_businessLv.getResult().getList();
                        adapter.setData(listBeans);
                        break;
                }
            } else if (resCode == 40001){
                LoginOut();
                ActivityUtils.startActivityAndFinish(getActivity(), Activity_Login.class);
            }else {
                showToast(getActivity(),response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // listBeans is still null here; the loaded list arrives later through setData in
        // onClientSuccess.
        adapter = new Adapter_Margin(listBeans, getActivity());
        adapter.setMarginClick(new Adapter_Margin.MarginInterface() {
            @Override
            public void MarginClick(double Margin) {
                // The double is boxed to Double for posting, and EventBus delivers it by that
                // event class.
                EventBus.getDefault().post(Margin);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
       // The adapter from initView must exist by the time this reply is handled, since
       // onClientSuccess calls adapter.setData.
       startGetClientWithAtuh("/api/Business/BusinessLv");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_pay_deposit2;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }





}
