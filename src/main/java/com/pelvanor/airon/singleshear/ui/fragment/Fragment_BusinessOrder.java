/*
 * Shows a merchant's paged order list for one service type and one order status, and lets the
 * merchant open, call, accept, refuse or confirm arrival on each order. Type and Status are worked
 * out once from the fragment arguments in initEvent, and every list request sends them with
 * pageIndex and pageSize. Pull-down (onRefresh) resets pageIndex to 1 and clears the adapter, and
 * load-more adds one to it. onClientSuccess routes each reply by its request path, so a page-1
 * reply replaces the rows and a later page appends them. Resuming the page, a matching EventBus
 * event and the order dialogs all trigger a reload.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.pelvanor.airon.singleshear.model.Entity_BusinessOrderList;
import com.pelvanor.airon.singleshear.ui.activity.Activity_BusinessOrderDetails;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_BusinessOrder;
import com.pelvanor.airon.singleshear.utils.Config;
import com.pelvanor.airon.singleshear.utils.QQUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.tools.ActivityUtils;
import com.cytador.tools.MyEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own adapter click listener and as both refresh listeners of smartRefresh, so every
 * user action lands in one of the methods below.
 */
public class Fragment_BusinessOrder extends BaseAppFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    Unbinder unbinder;
    /**
     * Starts empty and is handed to the adapter in initView; each list reply then reassigns it to
     * the parsed page.
     */
    private  List<Entity_BusinessOrderList.ResultBean.ListBean> OrderList = new ArrayList<>();
    private Adapter_BusinessOrder Adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * A 1-based page number sent with each list request: onRefresh sets it back to 1, onLoadMore
     * adds one, and an empty later page takes one back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * GetType matches the "title" argument against these, so "理发" gives Type 0 and "互助" gives Type
     * 1.
     */
    private String[] mTitles = {"理发", "互助"};
    private int Type;
    private Activity activity;
    private int position = 0;//点击跳转所处的位置，方面修改数据
    /**
     * The order status filter sent with each list request, derived once in initEvent.
     */
    private int Status;

    public static Fragment_BusinessOrder newInstance() {

        return new Fragment_BusinessOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onClientSuccess(String tag, JSONObject response) {
        try {
            // Status 1 means success, 40001 leads to the login screen, and any other value shows
            // the reply's Result as a toast. A missing key throws JSONException, which is only
            // printed, so finishRefresh is not reached in that case.
            int resCode = response.getInt("Status");
            if (resCode == 1) {
                // An unknown path leaves request at -1, so a success reply from it does nothing.
                int request = -1;
                switch (tag) {
                    case "/api/Business/BusinessBarberOrderList"://订单列表
                        request = 0;
                        break;
                    case "/api/Business/BusinessPickOrder"://商家接单
                        request = 1;
                        break;
                    case "/api/Business/BusinessArrive"://商家确认到店
                        request = 2;
                        break;
                    case "/api/Business/BusinessCancelOrder"://商家拒绝这个订单
                        request = 3;
                        break;
                }

                switch (request) {
                    case 0:
                        // The spinner is closed before parsing, so it stops even when the page has
                        // no rows.
                        smartRefresh.finishRefresh();
                        GetBusinessOrderListSuccessful(response.toString());
                        break;
                    case 1:
                        //接单
                        showToast(activity, response.getString("Result"));
                        break;
                    case 2:
                        //到场
                        GetBusinessOrderList();
                        break;
                    case 3:
                        showToast(activity, response.getString("Result"));
                        break;
                }
            } else if (resCode == 40001){
                LoginOut();
                ActivityUtils.startActivityAndFinish(activity, Activity_Login.class);
            }else {
                // A refused list request also ends the refresh spinner.
                if (tag.equals("/api/Business/BusinessBarberOrderList")) smartRefresh.finishRefresh();
                showToast(activity, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a list reply and feeds the adapter according to pageIndex: page 1 replaces all rows
     * and a later page appends. Example: if pageIndex is 3 and the list comes back empty,
     * pageIndex steps back to 2 and nothing is appended, so the next load-more asks for page 3
     * again instead of skipping to 4.
     */
    private void GetBusinessOrderListSuccessful(String json) {

        Gson gson = new Gson();
        Entity_BusinessOrderList entity_businessOrderList = gson.fromJson(json, Entity_BusinessOrderList.class);
        Log.e("获取结单广场内信息:", gson.toJson(entity_businessOrderList));

        OrderList = entity_businessOrderList.getResult().getList();
        if (OrderList.isEmpty() || OrderList.size() <= 0) {
            System.out.println("数据空，添加数据");
            if (pageIndex==1){
                System.out.println("下拉刷新数据");
                Adapter.replaceData(OrderList);
            }else {
                pageIndex--;
                System.out.println("上拉刷新数据");
                Adapter.addData(OrderList);
            }
        } else {
            System.out.println("数据不为空，添加数据");
            if (pageIndex==1){
                System.out.println("下拉刷新数据");
                Adapter.replaceData(OrderList);
            }else {
                System.out.println("上拉加载数据");
                Adapter.addData(OrderList);
            }
        }

    }




    /*
     *<p>联系客服弹窗</p>
     */
    public void ContactDialog() {
        // Its back button closes the dialog and reloads the list. Its contact button closes it
        // and, only when QQUtils reports the client available, starts the chat intent, or shows a
        // toast if QQUtils.isValidIntent rejects that intent.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_contact_customer_service, null);

        TextView txt_back, txt_contact;
        txt_back = view.findViewById(R.id.txt_back);
        txt_contact = view.findViewById(R.id.txt_contact);

        builder.setView(view);
        // show() both creates and displays the dialog; the returned instance is kept so the button
        // listeners can dismiss it.
        final AlertDialog dialog = builder.show();

        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                GetBusinessOrderList();
            }
        });
        txt_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (QQUtils.isQQClientAvailable(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    if (QQUtils.isValidIntent(getActivity(), intent)) {
                        startActivity(intent);
                    } else {
                        showToast(getActivity(), "未安装qq，无法联系客服");
                    }
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void initView() {
        // Needs the ButterKnife-bound views, since smartRefresh and recyclerView are used here;
        // the host activity is cached for toasts and navigation.
        activity = getActivity();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets OrderList at this point; later pages reach it through replaceData and
        // addData.
        Adapter = new Adapter_BusinessOrder(OrderList, activity);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);
        Adapter.setOnItemChildClickListener(this);//对"接单"处理
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh plays the pull-down animation and calls onRefresh, so every return to this
        // page reloads page 1.
        smartRefresh.autoRefresh();
    }

    /**
     * 根据传入的标题返回其在 mTitles 中的下标，找不到时返回 0
     */
    private int GetType() {
        // With no arguments, every comparison is against null and never matches, so the default 0
        // is returned.
        int index = 0;
        for (int i = 0; i < mTitles.length; i++) {
            if (mTitles[i].equals(getArguments() != null ? getArguments().getString("title") : null)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void initEvent() {
        // Type and Status must be set here before any list request, because GetBusinessOrderList
        // reads both.
        Type = GetType();
        int statusTab = getArguments() != null ? getArguments().getInt("type") : 0;
        // Example: title "互助" (index 1) with type 3 gives 3 - 1 = 2, and 2 is above 1, so Status
        // becomes 4. Title "理发" with type 1 leaves Status at 1.
        statusTab = statusTab - GetType();
        Status = statusTab;
        Status = Status > 1 ? statusTab + 2 : statusTab;//0代表全部
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_merchant_secondary;
    }

    /*
     * 获取订单列表
     */
    private void GetBusinessOrderList() {
        // Every list request carries the current page plus the Type and Status fixed in initEvent,
        // and onClientSuccess matches the reply by this path.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);
        requestParams.put("Type", Type);
        requestParams.put("Status", Status);
        startGetClientWithAtuhParams("/api/Business/BusinessBarberOrderList", requestParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus event) {
        // Both event tags reload page 1 by calling onRefresh directly, without the pull-down
        // animation.
        if (event.tag == Config.HasNewOrder) {
            onRefresh(smartRefresh);
        }
        if (event.tag == Config.BusinessRefresh) {
            onRefresh(smartRefresh);
        }
    }
    /**
     * <p>item点击事件</p>
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only emptiness is checked here. An order with status 0 can't be opened; any other status
        // opens Activity_BusinessOrderDetails with its OrderID, but only if isIsPay is true.
        if (!Adapter.getData().isEmpty()) {
            if (Adapter.getData().get(position).getStatus() == 0) {
                showToast(activity, "订单尚未接单!");
            } else {
                if (Adapter.getData().get(position).isIsPay()) {
                    Bundle b = new Bundle();
                    b.putString("OrderID", Adapter.getData().get(position).getOrderID());
                    ActivityUtils.startActivity(activity, Activity_BusinessOrderDetails.class, b);
                } else {
                    showToast(activity, "用户未支付!");
                }

            }
        } else {
            showToast(activity, "订单信息异常，请尝试刷新！");
        }
    }

    /*
     * 订单列表的点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
       // Each button re-checks that the adapter has data before reading the row at position.
       // Arrival and refusal go through a confirmation dialog, while accepting sends its request
       // at once.
       switch (view.getId()){
           case R.id.Img_call ://拨打电话
               if (Adapter.getData() == null || Adapter.getData().size() <= 0||Adapter.getData().get(position).getPhone().equals("")) {
                   showToast(getActivity(), "订单信息异常，请尝试刷新！");
               } else {
                   startCall(Adapter.getData().get(position).getPhone());
               }
               break;
           case R.id.btn_arrived ://到场
               if (Adapter.getData() == null || Adapter.getData().size() <= 0) {
                   showToast(getActivity(), "订单信息异常，请尝试刷新！");
               } else {
                   this.position = position;
                   ensureOrder(Adapter.getData().get(position).getOrderID());
               }
               break;

           case R.id.btn_take_order ://接单
               if (Adapter.getData() == null || Adapter.getData().size() <= 0) {
                   showToast(getActivity(), "订单信息异常，请尝试刷新");
               } else {
                   // The accept request is sent and the list refresh starts at once; the accept
                   // reply itself only shows a toast.
                   PickOrder(Adapter.getData().get(position).getOrderID());
                   smartRefresh.autoRefresh();
               }
               break;
           case R.id.btn_unable ://无法接单
               if (Adapter.getData() == null || Adapter.getData().size() <= 0) {
                   showToast(getActivity(), "订单信息异常，请尝试刷新");
               } else {
                   businessCancle(Adapter.getData().get(position).getOrderID());
               }
               break;

       }
    }
    //无法接单提示弹框
    private void businessCancle(final String orderID) {
        // Confirmation for refusing an order: only the sure button sends CancelOrder for the
        // captured orderID and then refreshes the list, while the cancel button just closes the
        // dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_business_cancle, null);

        TextView txt_sure,tv_cancle;
        txt_sure=view.findViewById(R.id.txt_sure);
        tv_cancle=view.findViewById(R.id.tv_cancle);

        builder.setView(view);
        final AlertDialog dialog = builder.show();

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CancelOrder(orderID);
                smartRefresh.autoRefresh();
            }
        });
    }


    //订单到场 弹框
    private void ensureOrder(final String OrderID) {
        // Uses the same confirm pattern as businessCancle with BusinessArrive. The arrival reply
        // also reloads the list in onClientSuccess, so one confirm leads to two list requests.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_business_ensure_order, null);

        TextView txt_sure,tv_cancle;
        txt_sure=view.findViewById(R.id.txt_sure);
        tv_cancle=view.findViewById(R.id.tv_cancle);

        builder.setView(view);
        final AlertDialog dialog = builder.show();

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BusinessArrive(OrderID);
                smartRefresh.autoRefresh();
            }
        });
    }

    /*
     *顶部刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the adapter first empties the screen while page 1 loads; the reply then
        // replaces the rows because pageIndex is 1.
        Adapter.getData().clear();
        Adapter.notifyDataSetChanged();
        pageIndex = 1;
       GetBusinessOrderList();
    }


    /*
     *底部加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
            // pageIndex moves ahead before the request; if that page comes back empty,
            // GetBusinessOrderListSuccessful steps it back.
            pageIndex++;
            GetBusinessOrderList();
        // With SmartRefreshLayout's finishLoadMore(delay, success, noMoreData), the footer closes
        // 4000 ms after this call whatever the reply. It is reported as successful and does not
        // mark the end of the data.
        smartRefresh.finishLoadMore(4000, true, false);//传入false表示加载失败

    }
}
