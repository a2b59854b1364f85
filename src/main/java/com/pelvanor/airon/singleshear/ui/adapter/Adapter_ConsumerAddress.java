/*
 * Fills each address row with the joined address parts. It wires the edit, delete and default
 * buttons as child clicks for the adapter's child-click listener.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_AddressList;

import java.util.List;

public class Adapter_ConsumerAddress extends BaseQuickAdapter<Entity_AddressList.ResultBean.DataBean,BaseViewHolder> {

    public Adapter_ConsumerAddress(List<Entity_AddressList.ResultBean.DataBean> data) {
        super(R.layout.item_address, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_AddressList.ResultBean.DataBean item) {
        // The parts are joined with no separator, so a null part shows as the text null. The
        // default button is blank for the default address and shows the set-as-default prompt
        // otherwise.
        helper.setText(R.id.txt_address,item.getProvince()+item.getCity()+item.getRegion()+item.getAddress())
        .addOnClickListener(R.id.btn_edit).addOnClickListener(R.id.btn_delete).setText(R.id.btn_default,item.isIsDefault()?"" : "设置为默认地址").addOnClickListener(R.id.btn_default);
    }
}
