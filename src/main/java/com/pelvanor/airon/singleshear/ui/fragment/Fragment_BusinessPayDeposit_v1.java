/*
 * Shows a single deposit-level card whose price text, level label and icon are picked from the
 * level number; the selection mark is always set. The level travels in the fragment arguments so
 * that it survives the system rebuilding the fragment, and initView reads it back from there.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppFragment;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_BusinessPayDeposit;

import org.json.JSONObject;

//商家登入保证金支付页面 单页面点击式新加载
public class Fragment_BusinessPayDeposit_v1 extends BaseAppFragment {
    @BindView(R.id.el1)
    RelativeLayout levelCard;
    @BindView(R.id.txt_title1)
    TextView titleTv;
    @BindView(R.id.txt_level1)
    TextView levelTv;
    @BindView(R.id.iv_level1)
    ImageView levelIv;
    @BindView(R.id.iv_select1)
    ImageView selectedIv;

    /**
     * Read from the arguments in initView; only the values 1 to 5 change the card.
     */
    private int level;//等级
    private String levelStr;//等级名称
    private int price;//保证金

    Unbinder unbinder;
    private Activity activity;
    private Adapter_BusinessPayDeposit Adapter;

    /**
     * The system rebuilds the page with this one (rotation, process restored); the level then
     * comes from the arguments.
     */
    public Fragment_BusinessPayDeposit_v1() {
    }

    /**
     * Only level is read when the view is built, and it is also kept in the arguments; price and
     * levelStr are just stored.
     */
    public Fragment_BusinessPayDeposit_v1(int level, int price, String levelStr) {
        this.level = level;
        this.price = price;
        this.levelStr = levelStr;
        Bundle args = new Bundle();
        args.putInt("level", level);
        setArguments(args);
    }

    /**
     * Replies are ignored; this page starts no requests of its own.
     */
    @Override
    protected void onClientSuccess(String tag, JSONObject response) {

    }

    @Override
    protected void initView() {

        activity = getActivity();
        // Bundle.getInt returns 0 when the key is absent, which falls to default and leaves the
        // card's views as inflated, apart from the selection mark.
        level = getArguments().getInt("level");
        switch (level) {
            case 1:
                levelTv.setText("初级");
                // Level 1 shows 0 as its price text, built from the int; the other levels use
                // fixed strings.
                titleTv.setText(String.valueOf(0));
                levelIv.setImageResource(R.drawable.lv_1);
                break;
            case 2:
                titleTv.setText("500");
                levelTv.setText("中级");
                levelIv.setImageResource(R.drawable.lv_2);
                break;
            case 3:
                titleTv.setText("1000");
                levelTv.setText("高级");
                levelIv.setImageResource(R.drawable.lv_3);
                break;
            case 4:
                titleTv.setText("2000");
                levelTv.setText("白金");
                levelIv.setImageResource(R.drawable.lv_4);
                break;
            case 5:
                titleTv.setText("5000");
                levelTv.setText("至尊");
                levelIv.setImageResource(R.drawable.lv_5);
                break;
            default:
                break;
        }
        //只要加载页面默认就是第一条的选中
        selectedIv.setImageResource(R.drawable.selected);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_pay_deposit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the five card views after the base class inflates the layout; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
