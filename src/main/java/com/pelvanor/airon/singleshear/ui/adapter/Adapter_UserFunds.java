/*
 * Fills the balance-detail rows through `BaseQuickAdapter`, which inflates `item_balance_detail`
 * and calls `convert` for each entry. Each row shows the entry's creation time and its amount. The
 * activity is kept only so that its resources can supply the amount's colour.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_UserFundList;

import java.util.List;

public class Adapter_UserFunds extends BaseQuickAdapter<Entity_UserFundList.ResultBean.ListBean, BaseViewHolder> {
    private Activity activity;
    public Adapter_UserFunds(@Nullable List<Entity_UserFundList.ResultBean.ListBean> data, Activity activity) {
        super(R.layout.item_balance_detail, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserFundList.ResultBean.ListBean item) {
        // Type 0 colours the amount with `colorFF525E`, and every other type uses `colorFFDA44`.
        helper.setText(R.id.txt_time,item.getCreateTime())
                .setTextColor(R.id.txt_amount,item.getType()==0?activity.getResources().getColor(R.color.colorFF525E):activity.getResources().getColor(R.color.colorFFDA44))
                .setText(R.id.txt_amount,item.getPrice());
    }
}
