/*
 * Binds thirty-one views of the order details layout to Activity_BusinessOrderDetails fields with
 * ButterKnife, and releases them again. The two-argument constructor does every lookup against one
 * root view. Six views also get a debouncing click listener that passes the clicked view to
 * target.onViewClicked, and they are kept in private fields: the back area, the right-hand title
 * text, the call icon, the navigation icon and two buttons. unbind reverses this once: it nulls
 * every target field, then uses the kept views to detach the listeners.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_BusinessOrderDetails_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private Activity_BusinessOrderDetails target;

    /**
     * One field per clickable view; these exist so unbind can detach listeners after the target's
     * own fields are nulled.
     */
    private View view7f0801a9;

    private View view7f0802cf;

    private View view7f080013;

    private View view7f0800a4;

    private View view7f0800c2;

    private View view7f08018a;

    public Activity_BusinessOrderDetails_ViewBinding(Activity_BusinessOrderDetails target) {
        // Searches from the window's decor view, so the activity needs its layout set before this
        // runs; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below read it when a click arrives, long
     * after this constructor returns.
     */
    public Activity_BusinessOrderDetails_ViewBinding(final Activity_BusinessOrderDetails target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception quoting the description string when the id is
        // missing or the view has another type, so a layout mismatch shows up at bind time.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        view7f0801a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Here the right-hand title text is clickable, so it takes the find, cast, keep and listen
        // path rather than a single typed lookup.
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
        target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        view7f0802cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'txtArriveTime'", TextView.class);
        // onViewClicked receives the view itself, so the activity must compare ids to act on a tap
        // of the call icon.
        view = Utils.findRequiredView(source, R.id.Img_call, "field 'ImgCall' and method 'onViewClicked'");
        target.ImgCall = Utils.castView(view, R.id.Img_call, "field 'ImgCall'", ImageView.class);
        view7f080013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", CardView.class);
        target.txtAppointment = Utils.findRequiredViewAsType(source, R.id.txt_appointment, "field 'txtAppointment'", TextView.class);
        target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
        target.txtTakeOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_take_order_time, "field 'txtTakeOrderTime'", TextView.class);
        target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", CardView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", CardView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.txtEvaluateContent = Utils.findRequiredViewAsType(source, R.id.txt_evaluate_content, "field 'txtEvaluateContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_arrived, "field 'btnArrived' and method 'onViewClicked'");
        target.btnArrived = Utils.castView(view, R.id.btn_arrived, "field 'btnArrived'", Button.class);
        view7f0800a4 = view;
        // btnArrived and btnUnable share onViewClicked with the header views; a tap on either is
        // ignored while another debounced click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_unable, "field 'btnUnable' and method 'onViewClicked'");
        target.btnUnable = Utils.castView(view, R.id.btn_unable, "field 'btnUnable'", Button.class);
        view7f0800c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.txtServiceContent = Utils.findRequiredViewAsType(source, R.id.txt_service_content, "field 'txtServiceContent'", TextView.class);
        target.txtServiceTime = Utils.findRequiredViewAsType(source, R.id.txt_service_time, "field 'txtServiceTime'", TextView.class);
        // txtArrivedTime and txtArriveTime above are separate ids and separate fields; binding one
        // does not fill the other.
        target.txtArrivedTime = Utils.findRequiredViewAsType(source, R.id.txt_arrived_time, "field 'txtArrivedTime'", TextView.class);
        target.txtCompleteTime = Utils.findRequiredViewAsType(source, R.id.txt_complete_time, "field 'txtCompleteTime'", TextView.class);
        target.txtServiceCost = Utils.findRequiredViewAsType(source, R.id.txt_service_cost, "field 'txtServiceCost'", TextView.class);
        // The id is iv_navigation while the field is navigationIv, so the description string names
        // the field, not the id; the same holds for evaluationLv and statusTv below.
        view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'navigationIv' and method 'onViewClicked'");
        target.navigationIv = Utils.castView(view, R.id.iv_navigation, "field 'navigationIv'", ImageView.class);
        view7f08018a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.evaluationLv = Utils.findRequiredViewAsType(source, R.id.lv_evaluation, "field 'evaluationLv'", LinearLayout.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'statusTv'", TextView.class);
    }

    @Override
    public void unbind() {
        Activity_BusinessOrderDetails target = this.target;
        // A second unbind finds target already null and throws here, before any field or listener
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The order of field resets and listener removal does not matter, because the kept view
        // fields are used below rather than the target's.
        target.ivBack = null;
        target.tvLeftText = null;
        target.linBack = null;
        target.tvTitle = null;
        target.tvRightText = null;
        target.txtStatus = null;
        target.txtArriveTime = null;
        target.ImgCall = null;
        target.txtTel = null;
        target.txtAddress = null;
        target.userInfo = null;
        target.txtAppointment = null;
        target.txtOrderTime = null;
        target.txtTakeOrderTime = null;
        target.orderInfo = null;
        target.txtAmount = null;
        target.cost = null;
        target.ratingBar = null;
        target.txtEvaluateContent = null;
        target.btnArrived = null;
        target.btnUnable = null;
        target.linBottom = null;
        target.scrollView = null;
        target.txtServiceContent = null;
        target.txtServiceTime = null;
        target.txtArrivedTime = null;
        target.txtCompleteTime = null;
        target.txtServiceCost = null;
        target.navigationIv = null;
        target.evaluationLv = null;
        target.statusTv = null;

        // Removing each listener drops the view's reference to a listener that captured target;
        // after that the kept reference is cleared.
        view7f0801a9.setOnClickListener(null);
        view7f0801a9 = null;
        view7f0802cf.setOnClickListener(null);
        view7f0802cf = null;
        view7f080013.setOnClickListener(null);
        view7f080013 = null;
        view7f0800a4.setOnClickListener(null);
        view7f0800a4 = null;
        view7f0800c2.setOnClickListener(null);
        view7f0800c2 = null;
        view7f08018a.setOnClickListener(null);
        view7f08018a = null;
    }
}
