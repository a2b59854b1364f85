/*
 * Shows the details of one fund record passed under the "entity" extra, styled as income or
 * expense according to its type. The record's price, time, order number and brief fill the amount
 * and three of the content rows. The first content row is a fixed label chosen by type. No
 * requests are made, so onClientSuccess is empty.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_UserFundList;

import org.json.JSONObject;

public class Activity_PayAndIncomeDetail extends BaseAppActivity {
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
    @BindView(R.id.txt_title_1)
    TextView txtTitle1;
    @BindView(R.id.txt_content_1)
    TextView txtContent1;
    @BindView(R.id.txt_title_2)
    TextView txtTitle2;
    @BindView(R.id.txt_content_2)
    TextView txtContent2;
    @BindView(R.id.txt_title_3)
    TextView txtTitle3;
    @BindView(R.id.txt_content_3)
    TextView txtContent3;
    @BindView(R.id.txt_title_4)
    TextView txtTitle4;
    @BindView(R.id.txt_content_4)
    TextView txtContent4;

    @Override
    protected void onClientSuccess(String url, JSONObject jsonResult) {

    }

    @Override
    protected void initEvent() {
        System.out.println("当前在PayAndIncomeDetailActivity");
        Intent intent = getIntent();
        // This extra is required. A missing one leaves entity null, and getType then throws
        // NullPointerException.
        Entity_UserFundList.ResultBean.ListBean entity = (Entity_UserFundList.ResultBean.ListBean) intent.getSerializableExtra("entity");
        // Only type 0 counts as income. Every other value, for example 1 or 2, gets the expense
        // title, colour and label.
        int type = entity.getType();
        tvTitle.setText(type == 0 ? "收入详情" : "支出详情");
        // Income amounts use colorFF525E and expenses use colorFFDA44.
        txtAmount.setTextColor(getResources().getColor(type == 0 ? R.color.colorFF525E : R.color.colorFFDA44));
        txtAmount.setText(entity.getPrice());
        // For type 0 this row reads "充值"; for every other type it reads "支出".
        txtContent1.setText(type == 0 ? "充值" : "支出");
        txtContent2.setText(entity.getCreateTime());
        txtContent3.setText(entity.getOrderNo());
        txtContent4.setText(entity.getBrif());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_payandincome_detail;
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
