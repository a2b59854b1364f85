/*
 * Connects the views of the Activity_BusinessNews layout to that activity's fields through
 * ButterKnife, and undoes the link on request. The constructor looks up each view under one root
 * and stores it on the target. Four of the views are also kept in private fields and given a
 * debouncing click listener that forwards to target.onViewClicked. unbind may run at most once
 * after construction: it clears the eleven target fields, then detaches the four listeners through
 * the kept views.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelvanor.airon.singleshear.R;

public class Activity_BusinessNews_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; once it is null, a later unbind call is known
     * to be a repeat.
     */
    private Activity_BusinessNews target;

    /**
     * Kept so unbind can still reach this view and detach its listener after the matching target
     * field has been set to null.
     */
    private View view7f0801a9;

    private View view7f0802f3;

    private View view7f0800a4;

    private View view7f0800a6;

    public Activity_BusinessNews_ViewBinding(Activity_BusinessNews target) {
        // Uses the window's decor view as the search root, so the activity must already have its
        // content view set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_BusinessNews_ViewBinding(final Activity_BusinessNews target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
        // The raw view is fetched first because the same instance is needed three times: cast into
        // the field, kept for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        view7f0801a9 = view;
        // All four listeners call the one onViewClicked, so the activity tells them apart by v's
        // id. The debouncing base drops a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.txt_detail, "field 'txtDetail' and method 'onViewClicked'");
        target.txtDetail = Utils.castView(view, R.id.txt_detail, "field 'txtDetail'", TextView.class);
        view7f0802f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtMerchantStatus = Utils.findRequiredViewAsType(source, R.id.txt_merchant_status, "field 'txtMerchantStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_arrived, "field 'btnArrived' and method 'onViewClicked'");
        target.btnArrived = Utils.castView(view, R.id.btn_arrived, "field 'btnArrived'", Button.class);
        view7f0800a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
        target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
        view7f0800a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Activity_BusinessNews target = this.target;
        // Clearing target before the field resets makes a repeat call fail here instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvLeftText = null;
        target.linBack = null;
        target.tvTitle = null;
        target.tvRightText = null;
        target.mapView = null;
        target.txtDetail = null;
        target.txtMerchantStatus = null;
        target.btnArrived = null;
        target.btnCancelOrder = null;
        target.bottomSheet = null;

        // The listeners capture target, so removing them stops these views from holding a
        // reference back to the activity.
        view7f0801a9.setOnClickListener(null);
        view7f0801a9 = null;
        view7f0802f3.setOnClickListener(null);
        view7f0802f3 = null;
        view7f0800a4.setOnClickListener(null);
        view7f0800a4 = null;
        view7f0800a6.setOnClickListener(null);
        view7f0800a6 = null;
    }
}
