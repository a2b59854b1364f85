/*
 * Shows two Fragment_BusinessOrder pages in a ViewPager under a SegmentTabLayout, one page per
 * entry in mTitles, and keeps tab and page in step both ways. initView builds the adapter, wires
 * the tab and page listeners, and opens on the second page. A separate page listener posts a
 * Config.BusinessRefresh event on the default EventBus each time paging comes to rest. Views are
 * bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppFragment;
import com.pelvanor.airon.singleshear.ui.adapter.FragmentAdapter;
import com.pelvanor.airon.singleshear.utils.Config;
import com.cytador.tools.MyEventBus;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Fragment_BusinessTab extends BaseAppFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tl_3)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    Unbinder unbinder;

    /**
     * The length of this array sets the page count, the tab count and the offscreen limit, and its
     * order maps each tab to a page index.
     */
    private String[] mTitles = {"理发", "互助"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_merchant_tab;
    }

    public static Fragment_BusinessTab newInstance() {
        return new Fragment_BusinessTab();
    }

    @Override
    protected void initView() {
        // The pager gets its adapter first, so setUpTabLayout can open it on the second page.
        initViewPager();
        setUpTabLayout();
        // With a limit of 2, both pages stay alive, so switching tabs does not rebuild either
        // fragment.
        vpContent.setOffscreenPageLimit(mTitles.length);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle is reached after a swipe or an animated page change settles, so one event
                // goes out for each finished move.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new MyEventBus(Config.BusinessRefresh));
                }
            }
        });

    }

    private void setUpTabLayout() {
        mTabLayout.setOnTabSelectListener(this);
        vpContent.addOnPageChangeListener(this);
        // This listener was added just above, so moving to index 1 reaches onPageSelected and the
        // tab bar also shows the second title.
        vpContent.setCurrentItem(1);
    }


    private void initViewPager() {
        mTabLayout.setTabData(mTitles);
        FragmentAdapter adapterViewPager = new FragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < mTitles.length; i++) {
            // The third argument is the "type" argument plus the page index, or 0 plus the index
            // when there are no arguments. With no arguments the pages get 0 and 1; with type 2
            // they get 2 and 3.
            adapterViewPager.addFragment(Fragment_BusinessOrder.newInstance(), mTitles[i], (getArguments() != null ? getArguments().getInt("type") : 0) + i, 0);
        }
        vpContent.setAdapter(adapterViewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the binder stored in onCreateView, so the view fields become null after
        // the view is gone.
        unbinder.unbind();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {

    }

    @Override
    public void onTabSelect(int position) {
        // setCurrentItem on the page already shown does not fire onPageSelected again, so this
        // handler and onPageSelected do not call each other in a loop.
        vpContent.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the tab highlight to match a page reached by swiping.
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
