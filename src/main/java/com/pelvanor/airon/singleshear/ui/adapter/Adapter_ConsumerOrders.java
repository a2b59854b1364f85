/*
 * Renders a consumer's order list, turning each order's type code into a status label, a
 * merchant-progress line and text colors. It also exposes the evaluation button as a child click.
 * Rows are built in the library's convert callback. ClearData empties the view by swapping in a
 * fresh list.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_ConsumerOrderList;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ConsumerOrders extends BaseQuickAdapter<Entity_ConsumerOrderList.ResultBean.ListBean,BaseViewHolder> {
    private List<Entity_ConsumerOrderList.ResultBean.ListBean> mDatas;
    private Activity activity;


    public Adapter_ConsumerOrders(List<Entity_ConsumerOrderList.ResultBean.ListBean> data,Activity activity) {
        super(R.layout.item_orders, data);
        this.mDatas = data;
        this.activity = activity;
    }

    /**
     * Gives the adapter a new empty list instead of clearing the old one, so the list passed to
     * the constructor keeps its items.
     */
    public void ClearData() {
        mDatas = new ArrayList<>();
        setNewData(mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_ConsumerOrderList.ResultBean.ListBean item) {
        String status ="";
        String merchantStatus = "";
        // Types 0 to 4 each have a label, and any other type leaves both strings empty. For
        // example, type 1 gives 已接单 with 商家正在前往 shown beneath it.
        switch (item.getType()) {
            case 0://待接单
                status = "待接单";
                merchantStatus ="";
                break;
            case 1://已接单
                status = "已接单";
                merchantStatus = "商家正在前往";
                break;
            case 2://已到达
                status = "已到达";
                merchantStatus = "商家已到达";
                break;
            case 3://待评价
                status = "待评价";
                merchantStatus ="交易成功";
                break;
            case 4://已完成
                status = "已完成";
                merchantStatus ="";
                break;
        }

        // Worked case, type 2: the merchant line is shown in colorFF606A, the amount is in
        // colorFF606A and the evaluation button is hidden. Type 3 shows the evaluation button and
        // greys both texts with color808080. The message line depends on getStatus, not on the
        // type.
        helper.setText(R.id.txt_order_status,status)
                .setVisible(R.id.txt_merchant_status,item.getType() == 1 | item.getType() == 2 | item.getType() == 3)
                .setVisible(R.id.txt_message, item.getStatus() == 0)
                .setVisible(R.id.txt_evaluation, item.getType() == 3)

                .setTextColor(R.id.txt_merchant_status, item.getType() == 1 | item.getType() == 2 ?
                        activity.getResources().getColor(R.color.colorFF606A) :
                        activity.getResources().getColor(R.color.color808080))

                .setTextColor(R.id.txt_amount, item.getType() == 3 | item.getType() == 4 ?
                        activity.getResources().getColor(R.color.color808080) :
                        activity.getResources().getColor(R.color.colorFF606A))

                .setText(R.id.txt_merchant_status,merchantStatus)
                .setText(R.id.txt_address,item.getAdress())
                .setText(R.id.txt_message, item.getBrif())
                .setText(R.id.txt_amount,String.valueOf(item.getPrice()))
                .addOnClickListener(R.id.txt_evaluation);
    }
}
