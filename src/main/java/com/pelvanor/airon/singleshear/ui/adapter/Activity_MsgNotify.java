/*
 * List adapter for message notices: BaseQuickAdapter inflates the row layout given to the
 * constructor and calls convert once per item in data.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_MsgList;

import java.util.List;

public class Activity_MsgNotify extends BaseQuickAdapter<Entity_MsgList.ResultBean.ListBean, BaseViewHolder> {


    public Activity_MsgNotify(int layoutResId, List<Entity_MsgList.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_MsgList.ResultBean.ListBean item) {
        // Type 0 shows the a_sh_round10d_ffda44 drawable as the status mark; any other type shows
        // a_sh_round10d_cfcfcf.
        helper.setText(R.id.txt_title,item.getTitle())
                .setText(R.id.txt_content,item.getContent())
                .setImageResource(R.id.Img_status,item.getType()==0?R.drawable.a_sh_round10d_ffda44:R.drawable.a_sh_round10d_cfcfcf);


    }

}
