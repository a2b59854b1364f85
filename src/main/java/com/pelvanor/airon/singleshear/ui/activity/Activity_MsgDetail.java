/*
 * Shows one message's title, creation time and content, taken from the ListBean that the message
 * list passes under the "entity" extra. It sends no network requests, so onClientSuccess is empty.
 * The back bar only finishes the activity.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_MsgList;

import org.json.JSONObject;

public class Activity_MsgDetail extends BaseAppActivity {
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
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_create_time)
    TextView txtCreateTime;
    @BindView(R.id.txt_content)
    TextView txtContent;

    @Override
    protected void onClientSuccess(String url, JSONObject jsonResult) {

    }

    @Override
    protected void initEvent() {
        System.out.println("当前在MsgDetailActivity");
        tvTitle.setText("消息内容");
        Intent intent = getIntent();
        // This extra is required. Without it, entity is null and the first getter below throws
        // NullPointerException.
        Entity_MsgList.ResultBean.ListBean entity = (Entity_MsgList.ResultBean.ListBean) intent.getSerializableExtra("entity");
        txtTitle.setText(entity.getTitle());
        txtCreateTime.setText(entity.getCreateTime());
        txtContent.setText(entity.getContent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_msg_detail;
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
