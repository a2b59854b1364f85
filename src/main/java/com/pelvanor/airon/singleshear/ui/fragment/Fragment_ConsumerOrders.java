/*
 * Lists the consumer's orders in a RecyclerView inside a SmartRefreshLayout, fetching pages from
 * /api/Consumer/OrderList by pageIndex, pageSize and a Type filter derived from the "type"
 * argument. onClientSuccess reads Status from each reply. A status of 1 passes the body to
 * GetOrderListSuccessful, 40001 logs the user out to the login screen, and any other value shows
 * the reply's Result text. GetOrderListSuccessful replaces or appends rows and advances pageIndex.
 * Pull-to-refresh starts again at page 1, while load-more asks for the next page. Row taps open
 * order detail or evaluation screens and use positions in OrderList.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppFragment;
import com.pelvanor.airon.singleshear.model.Entity_ConsumerOrderList;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerEvaluation;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerOrderDetail;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_ConsumerOrders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.tools.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_ConsumerOrders extends BaseAppFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    Unbinder unbinder;

    private Adapter_ConsumerOrders Adapter;
    private List<Entity_ConsumerOrderList.ResultBean.ListBean> OrderList = new ArrayList<>();
    /**
     * This is the 1-based number of the next page to request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int Type;
    private Activity activity;
    /**
     * Makes requestData fetch only on its first call; later calls rely on requestDataAutoRefresh.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_orders;
    }

    @Override
    protected void initView() {
        activity = getActivity();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts on this list object, but OrderList is later reassigned, so the two
        // may not be the same object.
        Adapter = new Adapter_ConsumerOrders(OrderList, activity);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);
        Adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        if (isFirstLoad) {
            System.out.println("第一次进入请求数据");
            GetOrderList();
            isFirstLoad = false;
        }
    }

    @Override
    protected void requestDataAutoRefresh() {
        super.requestDataAutoRefresh();
        System.out.println("每次进入请求数据");
        // The view may already be unbound, which leaves this field null.
        if (smartRefresh != null) {
            smartRefresh.autoRefresh();
        }
    }

    @Override
    protected void initEvent() {
        Type = getArguments() != null ? getArguments().getInt("type") : 0;
        // Types 0 and 1 are sent unchanged, and 2 or more are shifted up by one. For example, an
        // argument of 2 sends Type 3, so 2 itself is never sent.
        Type = Type > 1 ? Type + 1 : Type;
    }

    private void GetOrderList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("Type", Type);
        startGetClientWithAtuhParams("/api/Consumer/OrderList", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onClientSuccess(String url, final JSONObject response) {
        // The loading indicator is hidden for every reply, whatever its status.
        hidenLoadingProgress();
        try {
            // A missing or non-integer Status throws JSONException. The catch below only prints
            // it, so the list stays as it was.
            int Status = response.getInt("Status");
            if (1 == Status) {
                switch (url) {
                    case "/api/Consumer/OrderList":
                        if (smartRefresh != null) {
                            // This closes the refresh header once a successful page is in, ahead
                            // of the 2-second timeout set in onRefresh.
                            smartRefresh.finishRefresh();
                        }
                        GetOrderListSuccessful(response.toString());
                        break;
                    default:
                        break;
                }
            } else if (Status == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(activity, Activity_Login.class);
            } else {
                showToast(activity, response.getString("Result"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void GetOrderListSuccessful(String result) {
        Gson gson = new Gson();
        Entity_ConsumerOrderList entity_orderList = gson.fromJson(result, Entity_ConsumerOrderList.class);
        // The page just received; at the end OrderList becomes every row shown, which the taps index.
        OrderList = entity_orderList.getResult().getList();
        // An empty first page clears the list; an empty later page (the end) keeps it. Either leaves
        // pageIndex unchanged.
        if (OrderList.isEmpty() || OrderList.size() == 0) {
            if (pageIndex == 1) Adapter.ClearData();
        } else {
            if (pageIndex == 1) {
                Adapter.setNewData(OrderList);
            } else {
                Adapter.addData(OrderList);
            }
            Adapter.notifyDataSetChanged();
            // After page 1 arrives, the next load-more asks for page 2. A failed or empty reply
            // never advances the page.
            pageIndex++;
        }
        OrderList = Adapter.getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This only guards against an empty list, so position must still be within the rows from
        // the last reply.
        if (OrderList != null && OrderList.size() > 0) {
            // A Type 0 order with Status 1 opens detail mode 3. Any other order opens mode 0 if
            // its Type is 0 and mode 1 otherwise, so Type 2 with Status 1 gives mode 1.
            if (OrderList.get(position).getType() == 0 & OrderList.get(position).getStatus() == 1) {
                Intent intent = new Intent(activity, Activity_ConsumerOrderDetail.class);
                intent.putExtra("OrderID", OrderList.get(position).getOrderID());
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, Activity_ConsumerOrderDetail.class);
                intent.putExtra("OrderID", OrderList.get(position).getOrderID());
                intent.putExtra("type", OrderList.get(position).getType() == 0 ? 0 : 1);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the evaluation button is handled; taps on other child views do nothing.
        switch (view.getId()) {
            case R.id.txt_evaluation:
                Intent intent = new Intent(activity, Activity_ConsumerEvaluation.class);
                intent.putExtra("OrderID", OrderList.get(position).getOrderID());
                activity.startActivity(intent);
                break;
            default:
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        GetOrderList();
        // This closes the header after 2 seconds, whether or not the reply has come.
        smartRefresh.finishRefresh(2000, true);
        // Clears the shown rows at the moment of the pull rather than when the new first page
        // arrives.
        Adapter.getData().clear();
        Adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex already names the next page: it rises after each non-empty page.
        GetOrderList();
        // The footer closes after 2 seconds marked as a success. Passing false for noMoreData
        // means it never switches to the end-of-list state, even when a page comes back empty.
        smartRefresh.finishLoadMore(2000, true, false);
    }
}
