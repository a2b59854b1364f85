/*
 * Shows the consumer's orders as four fixed tabs, each backed by its own Fragment_ConsumerOrders
 * page in a ViewPager. onCreate sets the header title. initEvent builds the pager adapter and ties
 * the tab strip to the pager. The back area closes the screen.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.ui.adapter.FragmentAdapter;
import com.pelvanor.airon.singleshear.ui.fragment.Fragment_ConsumerOrders;

import org.json.JSONObject;

public class Activity_ConsumerOrders extends BaseAppActivity {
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

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * One page and one tab are created for each entry, so the array length sets the page count.
     */
    private String[] title = {"待接单", "已接单","待评价","已完成"};
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on tvTitle already being bound when super.onCreate returns.
        tvTitle.setText("我的订单");
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在ConsumerOrdersActivity");
        SetUpViewPager();
    }

    private void SetUpViewPager(){
        if (vpContent != null) {
            setupViewPager(vpContent);
        }

        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager takes the tab labels from the pager's adapter, so the pager must
        // receive its adapter first, as setupViewPager does above.
        tabs.setupWithViewPager(vpContent);

        vpContent.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every page alive: even from page 0, all three other
        // pages are retained.
        vpContent.setOffscreenPageLimit(4);
    }

    private void setupViewPager(ViewPager viewPager) {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < title.length; i++) {
            // Each page gets a new fragment plus its title, its index i (0 to 3), and 0 as the
            // last argument.
            adapter.addFragment(new Fragment_ConsumerOrders(), title[i], i, 0);
        }
        viewPager.setAdapter(adapter);
    }


    @Override
    protected void onClientSuccess(String tag, JSONObject jsonObj) {

    }

    @OnClick({R.id.lin_back})
    public void onViewClicked(View view) {
        // Only lin_back is handled. Any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }
}
