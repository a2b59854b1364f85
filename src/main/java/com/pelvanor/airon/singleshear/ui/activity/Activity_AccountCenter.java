/*
 * Shows the signed-in user's wallet balance or merchant income, a paged list of fund records, and
 * a way to bind an account (a name plus a number) through /api/Consumer/Addzfb. Every server reply
 * arrives in onClientSuccess, which branches on the request path. The user-info reply fills entity
 * and the balance header. The funds-list reply appends a page and advances pageIndex. The bind
 * reply closes the dialog and reloads user info. onResume starts this cycle by requesting user
 * info and triggering a refresh, which goes back to page one; pulling up loads the next page.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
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
import com.pelvanor.airon.singleshear.model.Entity_UserFundList;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_UserFunds;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.tools.ActivityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_AccountCenter extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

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
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.tv_amount_info)
    TextView txtAmountInfo;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.Re_header)
    RelativeLayout ReHeader;
    @BindView(R.id.balance_detail)
    CardView balanceDetail;

    /**
     * Built around FundList at setup; all rows collected across pages are read back from this
     * adapter.
     */
    private Adapter_UserFunds Adapter;
    /**
     * Holds only the most recent page parsed from a funds-list reply. Each reply reassigns it
     * rather than adding to it.
     */
    private List<Entity_UserFundList.ResultBean.ListBean> FundList = new ArrayList<>();
    /**
     * One-based number of the next page to request. Refresh resets it to 1, and only a non-empty
     * page advances it, so after an empty reply the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Last card number from user info, shown by the update dialog; stays empty while no reply has
     * carried one.
     */
    private String zfbnumber = "";
    /**
     * Null until the first user-info reply. onViewClicked reads its ZFBName, so that reply must
     * have arrived before the settings text is tapped.
     */
    private Entity_UserInfo.ResultBean entity;
    /**
     * Bind dialog, created on first use and then reused; the Addzfb success branch dismisses it.
     */
    private AlertDialog dialog;
    @BindView(R.id.btn_to_go)
    Button goToBtn;
    private int userType = 0;

    @Override
    protected void onClientSuccess(String url, JSONObject res) {
        // Done first so that a reply with any status or path stops the spinner that GetFundsList
        // shows.
        hidenLoadingProgress();
        try {
            // Status 1 is success and is handled by request path; 40001 sends the user to log in
            // again; any other status shows the server's Result text as a toast.
            switch (res.getInt("Status")) {
                case 1:
                    switch (url) {
                        case "/api/User/Info":
                            Entity_UserInfo info = new Gson().fromJson(res.toString(), Entity_UserInfo.class);
                            entity = info.getResult();
                            // A reply without a card number keeps the one stored earlier.
                            if (entity.getCardNum() != null) {
                                zfbnumber = entity.getCardNum();
                            }
                            setUi();
                            break;
                        case "/api/Consumer/UserFundsList":
                            // 用户资金明细
                            GetUserFundsListSuccessful(res.toString());
                            break;
                        case "/api/Consumer/Addzfb": //添加支付宝
                            showToast(this, "绑定成功");
                            dialog.dismiss();
                            // Reloads user info so that entity picks up the newly bound name and
                            // number.
                            startGetClientWithAtuh("/api/User/Info");
                            break;
                    }
                    break;
                case 40001: //再次登陆
                    LoginOut();
                    // Opens the login screen and finishes this one, so this screen leaves the back
                    // stack.
                    ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
                    break;
                default: //错误
                    showToast(this, res.getString("Result"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUi() {
        ReHeader.setVisibility(View.VISIBLE);
        balanceDetail.setVisibility(View.VISIBLE);
        // The pattern always shows two decimals and at least one integer digit: 5 becomes 5.00,
        // 0.5 becomes 0.50, 1234.567 becomes 1234.57.
        DecimalFormat df = new DecimalFormat("#0.00");
        // The stored Is_Merchant flag (false when absent) chooses business money over the personal
        // balance. It is read separately from the intent's type extra.
        if (sp.getBoolean("Is_Merchant", false)) {
            txtAmount.setText(df.format(entity.getBusinessMoney()));
        } else {
            txtAmount.setText(df.format(entity.getMoney()));
        }
    }

    private void GetUserFundsListSuccessful(String data) {
        // Example: with pageIndex 1, a reply of ten rows is appended and pageIndex becomes 2, so
        // the next load-more asks for page 2. An empty list leaves the adapter and pageIndex
        // unchanged.
        Entity_UserFundList info = new Gson().fromJson(data, Entity_UserFundList.class);
        FundList = info.getResult().getList();
        if (FundList.size() != 0) {
            pageIndex++;
            Adapter.addData(FundList);
            Adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在AccountCenterActivity");
        // This activity listens for both gestures: pulling down runs onRefresh and pulling up runs
        // onLoadMore.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // The falsify header and footer let the pull gestures fire without drawing visible
        // indicators of their own.
        smartRefresh.setRefreshHeader(new FalsifyHeader(this));
        smartRefresh.setRefreshFooter(new FalsifyFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Adapter = new Adapter_UserFunds(FundList, this);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // getInt gives 0 when the extras lack type, so only an explicit 1 selects merchant mode.
        // getExtras must not be null, so every launch has to put at least one extra.
        int type = getIntent().getExtras().getInt("type");
        // Merchant mode hides recharge and the amount caption and shows withdraw and the deposit
        // button; wallet mode does the reverse.
        if (type == 1) {
            tvTitle.setText("商家收入");
            txtAmountInfo.setVisibility(View.GONE);
            btnRecharge.setVisibility(View.GONE);
            btnWithdraw.setVisibility(View.VISIBLE);
            goToBtn.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("我的钱包");
            txtAmountInfo.setText("账户余额（元）");
            btnRecharge.setVisibility(View.VISIBLE);
            btnWithdraw.setVisibility(View.GONE);
            goToBtn.setVisibility(View.GONE);
        }
        tvRightText.setText("支付设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back into view, so the balance and the first page reload
        // after the recharge, withdraw or deposit screens close. autoRefresh ends up calling
        // onRefresh.
        startGetClientWithAtuh("/api/User/Info");
        smartRefresh.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_account_center;
    }


    @OnClick({R.id.lin_back, R.id.tv_right_text, R.id.btn_recharge, R.id.btn_withdraw, R.id.btn_to_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_right_text:      //支付设置
                // An empty ZFBName means nothing is bound yet, so the entry dialog opens.
                // Otherwise the current number is shown first, and the user can go on from there
                // to bind a new one.
                if (entity.getZFBName().equals("")) {
                    unBindZFB();
                } else {
                    updateZFB(zfbnumber);
                }
                break;
            case R.id.btn_recharge:      //充值
                ActivityUtils.startActivity(this, Activity_Recharge.class);
                break;
            case R.id.btn_to_go:
                ActivityUtils.startActivity(this, Activity_BusinessPayDeposit.class);
                break;
            case R.id.btn_withdraw:     // 提现
                ActivityUtils.startActivity(this, Activity_Withdraw.class);
                break;
        }
    }


    private void unBindZFB() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.pop_unbind_zfb, null);
        EditText zfb_name = layout.findViewById(R.id.et_zfb_name);
        EditText zfb_account = layout.findViewById(R.id.et_zfb_count);
        // The dialog is built once and kept in the field; later calls show it again.
        if (dialog == null) {
            dialog = builder.show();
            Window window = dialog.getWindow();
            // An AlertDialog built without an editable view keeps its window from taking keyboard
            // input. Clearing these flags lets the two EditTexts receive the soft keyboard, which
            // the next line asks to appear.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setContentView(layout);
        } else {
            dialog.show();
        }
        layout.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {  //绑定点击事件
            @Override
            public void onClick(View v) {
                // The name is checked before the account, so with both empty only the missing-name
                // toast shows. A request goes out only when both are non-empty.
                if (!zfb_name.getText().toString().equals("")) {
                    if (!zfb_account.getText().toString().equals("")) {
                        Addzfb(zfb_name.getText().toString(), zfb_account.getText().toString());
                    } else {
                        Toast.makeText(Activity_AccountCenter.this, "账号为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Activity_AccountCenter.this, "用户名为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the bound number read-only; its confirm button closes this dialog and opens the bind
     * dialog to enter a new number.
     */
    private void updateZFB(String accountNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_update_zfb, null);
        TextView zfb_num = view.findViewById(R.id.tv_zfb_name);
        zfb_num.setText(accountNum);
        builder.setView(view);
        // This local dialog shadows the field, so the Addzfb reply never dismisses it.
        AlertDialog dialog = builder.show();
        dialog.show();
        view.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                unBindZFB();

            }
        });
    }


    /***
     * 绑定支付宝
     * **/
    private void Addzfb(String Name, String CardNum) {
        // Name and CardNum are sent as typed; the reply is handled in the Addzfb branch of
        // onClientSuccess.
        RequestParams params = new RequestParams();
        params.put("Name", Name);
        params.put("CardNum", CardNum);
        startGetClientWithAtuhParams("/api/Consumer/Addzfb", params);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //资金明细
        Entity_UserFundList.ResultBean.ListBean fund = Adapter.getData().get(position);
        // The tapped row is passed whole under the key entity; putExtra accepts it only as a
        // Serializable or a Parcelable.
        Intent intent = new Intent(this, Activity_PayAndIncomeDetail.class);
        intent.putExtra("entity", fund);
        startActivity(intent);
    }


    /***
     * 资金明细
     **/
    private void GetFundsList() {
        // This progress indicator is hidden at the top of onClientSuccess when any reply arrives.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        // Sends the current pageIndex without changing it; only a non-empty reply advances it.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/Consumer/UserFundsList", params);
    }

    /**
     * Resets to page 1 and empties the adapter's data so the first page replaces the list instead
     * of appending to it. The list is told at once, so no old row stays if the reply fails or is empty.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        GetFundsList();
        // Ends the refresh animation 2000 ms later, marked as success, no matter when the request
        // replies.
        smartRefresh.finishRefresh(2000, true);
        Adapter.getData().clear();
        Adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests pageIndex as the last non-empty reply left it.
        GetFundsList();
        // Closes the load-more animation 2000 ms later as success; the false keeps load-more
        // enabled, because nothing here marks the list as complete.
        smartRefresh.finishLoadMore(2000, true, false);
    }


}
