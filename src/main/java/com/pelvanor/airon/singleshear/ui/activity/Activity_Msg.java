/*
 * Shows the user's message list in a pull-to-refresh RecyclerView and opens a detail screen when a
 * message is tapped. Each refresh requests the UserMsg endpoint, and onClientSuccess dispatches
 * each response by its URL. A successful list response is parsed into MsgList and handed to the
 * adapter. Tapping an item first reports the message as read through ReadMsg and then passes the
 * item to Activity_MsgDetail. The adapter is only created in initEvent, so list responses depend
 * on initEvent having run first.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_MsgList;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Activity_MsgNotify;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.tools.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Msg extends BaseAppActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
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
    private Activity_MsgNotify Adapter;
    /**
     * Holds the items the adapter shows. onItemClick indexes into it by adapter position, so it is
     * reassigned every time new data goes to the adapter.
     */
    private List<Entity_MsgList.ResultBean.ListBean> MsgList = new ArrayList<>();


    @Override
    protected void onClientSuccess(String url, JSONObject jsonResult) {
        // The loading indicator is hidden before any parsing, so it closes on every outcome,
        // including a JSONException.
        hidenLoadingProgress();
        try {
            int status = jsonResult.getInt("Status");
            // A Status of 1 means success. A Status of 40001 logs the user out and replaces this
            // screen with the login screen. Any other status shows the server's Result text as a
            // toast.
            if (1 == status) {
                switch (url) {
                    case "/api/Consumer/UserMsg":
                        GetMsgListSuccessful(jsonResult.toString());
                        break;
                    case "/api/Consumer/ReadMsg":
                        // A successful read report needs no change to the UI, so its response is
                        // ignored.
                        break;
                }
            } else if (40001 == status) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, jsonResult.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void GetMsgListSuccessful(String json) {
        Gson gson = new Gson();
        Entity_MsgList list = gson.fromJson(json, Entity_MsgList.class);
        // MsgList is replaced rather than appended to, so each refresh shows exactly the list in
        // the latest response.
        MsgList = list.getResult().getList();
        // replaceData swaps the adapter's items for the parsed list, and the explicit notify then
        // redraws every row.
        Adapter.replaceData(MsgList);
        Adapter.notifyDataSetChanged();
    }


    @Override
    protected void initEvent() {
        System.out.println("当前在MsgActivity");
        // Starts a refresh as soon as the screen opens, so the list loads without a pull gesture.
        // The refresh ends in onRefresh below.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the still-empty MsgList, and GetMsgListSuccessful fills it
        // later.
        Adapter = new Activity_MsgNotify(R.layout.item_msg, MsgList);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        startGetClientWithAtuh("/api/Consumer/UserMsg");
        // Closes the refresh header after 2000 ms whatever the result, because it does not wait
        // for the response.
        smartRefresh.finishRefresh(2000, true);//传入false表示刷新失败
    }

    /**
     * 消息列表的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //请求已读消息接口
        RequestParams params = new RequestParams();
        // Uses the same position in MsgList as in the adapter, so the two must hold the same items
        // in the same order.
        params.put("ID", MsgList.get(position).getID());
        startGetClientWithAtuhParams("/api/Consumer/ReadMsg", params);
        Entity_MsgList.ResultBean.ListBean entity = MsgList.get(position);
        Bundle bundle = new Bundle();
        // The key "entity" must match the key that Activity_MsgDetail reads.
        bundle.putSerializable("entity", entity);
        ActivityUtils.startActivity(this, Activity_MsgDetail.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are null until bound, so binding must come before setting the title.
        ButterKnife.bind(this);
        tvTitle.setText("消息通知");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_msg;
    }

    @OnClick(R.id.lin_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }
}
