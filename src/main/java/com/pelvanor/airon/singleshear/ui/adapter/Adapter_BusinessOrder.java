/*
 * Binds business orders into a list that mixes two row kinds. Each item's own type picks the
 * haircut layout (0) or the help layout (1), and convert routes the row to the matching fill
 * method. convert first builds the shared address text. The fill method then derives a status line
 * from the order's status and pick type, and sets each view's visibility, text, colour and click
 * target. Statuses 0 to 2 are treated as open orders and 3 to 4 as finished. Clicks are only
 * registered here; the handlers live wherever the child-click listener is set.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_BusinessOrderList;

import java.util.ArrayList;
import java.util.List;

public class Adapter_BusinessOrder extends BaseMultiItemQuickAdapter<Entity_BusinessOrderList.ResultBean.ListBean, BaseViewHolder> {
    /**
     * Kept in step with the base adapter's data; each write to it is followed by setNewData with
     * that same list.
     */
    private List<Entity_BusinessOrderList.ResultBean.ListBean> mDatas;
    /**
     * Used only to resolve the two amount text colours.
     */
    private Activity activity;

    public Adapter_BusinessOrder(List<Entity_BusinessOrderList.ResultBean.ListBean> mDatas, Activity activity) {
        super(mDatas);
        this.activity = activity;
        this.mDatas = mDatas;
        // The base adapter picks the layout from each item's own type, so items must report 0 or 1
        // to get one of these two layouts.
        addItemType(0, R.layout.item_haircut);
        addItemType(1, R.layout.item_mutual_order);

    }

    /**
     * Shows the given list (held here and in the base adapter) and redraws every row.
     */
    public void updeData(List<Entity_BusinessOrderList.ResultBean.ListBean> mDatas) {
        this.mDatas = mDatas;
        setNewData(mDatas);
    }

    /**
     * Swaps in a new empty list rather than clearing the old one, shows it, then redraws.
     */
    public void ClearData() {
        mDatas = new ArrayList<>();
        setNewData(mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_BusinessOrderList.ResultBean.ListBean item) {
        // The address always ends in one space, so the span set next covers exactly that last
        // character; both fill methods reuse Address and spannableString for this row.
        Address = "地址:" + item.getAdress() + " ";
        spannableString = new SpannableString(Address);
        spannableString.setSpan(null, Address.length() - 1, Address.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        switch (helper.getItemViewType()) {
            case 0:
                HairCutItem(helper, item);
                break;
            case 1:
                MutualItem(helper, item);
                break;
        }
    }

    /**
     * Scratch values written and read within one convert call. Status is not reset per row, so a
     * status outside 0 to 4 keeps the text of the row bound before it.
     */
    private String Status;
    private String Address;
    private SpannableString spannableString;

    //剪发
    private void HairCutItem(BaseViewHolder helper, Entity_BusinessOrderList.ResultBean.ListBean item) {
        // Statuses 0 to 2 show the appointment time when pick type is 0 and a fixed text
        // otherwise; 3 and 4 show a fixed completed label.
        switch (item.getStatus()) {
            case 0:
                Status = item.getPickType() == 0 ? item.getAppointTime() :
                        "尽快到达";
                break;
            case 1:
                Status = item.getPickType() == 0 ? item.getAppointTime() :
                        "尽快到达";
                break;
            case 2:
                Status = item.getPickType() == 0 ? item.getAppointTime() :
                        "尽快到达";
                break;
            case 3:
                Status = "已完成";
                break;
            case 4:
                Status = "已完成";
                break;
        }
        // setGone shows a view when its flag is true and removes it from layout when false;
        // setVisible switches between visible and invisible, so the space stays. Open orders get
        // the red amount colour, phone number and address; finished ones get grey, the completion
        // time and no address line. The amount line adds one label when price equals 10 and
        // another for any other price. Its payment note is the paid note if paid, else the
        // five-minute waiting note for status 1, else the unpaid note. The button reads
        // merchant-arrived for status 1 and waiting-for-guest otherwise.
        helper.setGone(R.id.lin_wait_order, item.getStatus() == 1 | item.getStatus() == 2)
                .setGone(R.id.btn_take_order, item.getStatus() == 0)
                .setGone(R.id.txt_address, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setVisible(R.id.txt_distance, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setVisible(R.id.Img_call, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setVisible(R.id.iv_Sex, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setText(R.id.txt_status, Status)
                .setText(R.id.txt_distance, item.getDistance())
                .setTextColor(R.id.txt_amount, (item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2) ?
                        activity.getResources().getColor(R.color.colorFF525E) :
                        activity.getResources().getColor(R.color.color666666))
                .setText(R.id.txt_amount, String.valueOf(item.getPrice())
                                + "元 " + (item.getPrice() == 10 ? "男士发型" : "女士发型")
                                + (item.isIsPay() ? " 已付款订单" : item.getStatus() == 1 ? "  5 分钟内确认订单 等待付款中..."
                                : " 未付款订单")
                ).setText(R.id.txt_tel, (item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2) ?
                        "电话:" + item.getPhone() :
                        "完成时间:" + item.getCompleteTime())
                .setImageResource(R.id.iv_Sex, item.getMySex() == 0 ? R.drawable.boy : R.drawable.girl)
                .setText(R.id.txt_address, (item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2) ?
                        spannableString.subSequence(0, Address.length())
                        : Address)
                .setText(R.id.btn_arrived, item.getStatus() == 1 ? "商家已到达" :
                        "等待客人确认,完成订单")
                .addOnClickListener(R.id.Img_call)
                .addOnClickListener(R.id.btn_arrived)
                .addOnClickListener(R.id.btn_take_order)
                .addOnClickListener(R.id.btn_unable);

        // Runs after the chain, so it overrides the setVisible above: a status 0 order keeps the
        // call icon's space but hides the icon.
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.Img_call, false);
        }
        // Also overrides the chain: an unpaid order in status 1 or 2 still has its waiting block
        // removed.
        if (!item.isIsPay()) {
            helper.setGone(R.id.lin_wait_order, false);
        }
    }

    //帮忙
    private void MutualItem(BaseViewHolder helper, Entity_BusinessOrderList.ResultBean.ListBean item) {
        // Same status text rule as the haircut row.
        switch (item.getStatus()) {
            case 0:
                Status = item.getPickType() == 0 ? item.getAppointTime() :
                        "尽快到达";
                break;
            case 1:
                Status = item.getPickType() == 0 ? item.getAppointTime() :
                        "尽快到达";
                break;
            case 2:
                Status = item.getPickType() == 0 ? item.getAppointTime() :
                        "尽快到达";
                break;
            case 3:
                Status = "已完成";
                break;
            case 4:
                Status = "已完成";
                break;
        }
        // Follows the haircut row's visibility rules and adds service and duration lines, shown
        // only for open orders. The amount line has no price-based label, and any unpaid order
        // gets the waiting-for-payment note whatever its status. Open orders get the spanned
        // address (subSequence over its full length), finished ones the plain string.
        helper.setGone(R.id.lin_wait_order, item.getStatus() == 1 | item.getStatus() == 2)
                .setGone(R.id.btn_take_order, item.getStatus() == 0)

                .setGone(R.id.txt_service, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setGone(R.id.txt_time, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setGone(R.id.txt_address, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setVisible(R.id.txt_distance, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setVisible(R.id.Img_call, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setVisible(R.id.iv_Sex, item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2)
                .setText(R.id.txt_status, Status)
                .setText(R.id.txt_distance, item.getDistance())
                .setTextColor(R.id.txt_amount, (item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2) ?
                        activity.getResources().getColor(R.color.colorFF525E) :
                        activity.getResources().getColor(R.color.color666666))
                .setText(R.id.txt_amount, String.valueOf(item.getPrice())
                        + " 元" + (item.isIsPay() ? " 已付款订单" : " 等待付款中..."))
                .setText(R.id.txt_service, "服务:" + item.getBrif())
                .setText(R.id.txt_time, "时长:" + item.getHours())
                .setText(R.id.txt_tel, (item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2) ?
                        "电话:" + item.getPhone() :
                        "完成时间:" + item.getCompleteTime())
                .setImageResource(R.id.iv_Sex, item.getMySex() == 0 ? R.drawable.boy : R.drawable.girl)
                .setText(R.id.txt_address, (item.getStatus() == 0 | item.getStatus() == 1 | item.getStatus() == 2) ?
                        spannableString.subSequence(0, Address.length())
                        : Address)
                .setText(R.id.btn_arrived, item.getStatus() == 1 ? "商家已到达" :
                        "等待客人确认,完成订单")
                .addOnClickListener(R.id.Img_call)
                .addOnClickListener(R.id.btn_take_order)
                .addOnClickListener(R.id.btn_arrived)
                .addOnClickListener(R.id.btn_unable);
        // Unlike the haircut row, the call icon is not hidden for status 0; only this unpaid
        // override follows the chain.
        if (!item.isIsPay())
            helper.setGone(R.id.lin_wait_order, false);
    }
}
