/*
 * Screen for an order waiting to be picked, whose only behaviour is reading the order id and
 * closing on the back row. initEvent stores the "OrderID" string extra, which stays an empty
 * string until initEvent runs and becomes null if the extra is absent. The layout comes from
 * getContentViewLayoutID, and the views are filled through its ViewBinding class.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;

import org.json.JSONObject;

public class Activity_WaitForPickOrder extends BaseAppActivity{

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
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.txt_tel)
    TextView txtTel;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_create_time)
    TextView txtCreateTime;
    /**
     * Starts as an empty string, not null, until initEvent reads the extra.
     */
    private String OrderID = "";

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_wait_for_pick_order;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在WaitForPickOrderActivity");
        OrderID = getIntent().getStringExtra("OrderID");//订单的id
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
