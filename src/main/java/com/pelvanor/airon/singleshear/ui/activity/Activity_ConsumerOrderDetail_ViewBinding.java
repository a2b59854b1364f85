/*
 * Binds the order-detail activity's layout views to its fields and routes nine clickable views to
 * one handler, the activity's onViewClicked. The constructor looks up each view under a root view
 * and casts it to the field's declared type. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener that calls target.onViewClicked. unbind
 * reverses this: it clears the activity's fields, detaches every listener and drops its own
 * reference to the target. Construction needs the layout to be in place already, and unbind may
 * run only once per instance.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

/**
 * Implements Unbinder so that the owner can release every bound view and listener with one unbind
 * call.
 */
public class Activity_ConsumerOrderDetail_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it to null, and unbind uses
   * that null to detect a second call.
   */
  private Activity_ConsumerOrderDetail target;

  /**
   * Holds one clickable view so that unbind can remove its listener later. The other eight view
   * fields below do the same job for the other clickable views.
   */
  private View view7f0801a9;

  private View view7f0802cf;

  private View view7f0802e6;

  private View view7f080013;

  private View view7f080310;

  private View view7f0800a5;

  private View view7f0800aa;

  private View view7f0800a6;

  private View view7f080311;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's window can be
   * found. If this runs before the content view is set, the ids are not found and the lookups
   * throw.
   */
  public Activity_ConsumerOrderDetail_ViewBinding(Activity_ConsumerOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order and stops at the first view that is missing or of the wrong
   * type, so no binding object is returned. Fields already assigned before the failure keep their
   * values. The source parameter lets a caller bind against a view other than the decor view.
   */
  public Activity_ConsumerOrderDetail_ViewBinding(final Activity_ConsumerOrderDetail target,
      View source) {
    this.target = target;

    // A temporary reused for each clickable view, because that view is needed three times: as the
    // field value, as the reference kept for unbind, and as the listener host.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not an ImageView, so the layout and the field types must stay in step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Clickable views are fetched untyped first so that the same View can be cast for the field,
    // stored and given a listener. The description string names both the field and the method, so
    // an error message points at either one.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // Keeping this reference lets unbind remove the listener even after the activity's linBack
    // field has been set to null.
    view7f0801a9 = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind replaces the listener with null. The debouncing base class drops rapid repeat clicks
    // before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views share this one handler, so onViewClicked must tell them apart
        // by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right-hand header text is bound and also made clickable here, unlike the plain title
    // bound just above it.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    view7f0802cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txtOrderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_business_status, "field 'txtBusinessStatus' and method 'onViewClicked'");
    target.txtBusinessStatus = Utils.castView(view, R.id.txt_business_status, "field 'txtBusinessStatus'", TextView.class);
    view7f0802e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ReMerchantStatus = Utils.findRequiredViewAsType(source, R.id.Re_merchant_status, "field 'ReMerchantStatus'", RelativeLayout.class);
    target.txtMerchantStatus = Utils.findRequiredViewAsType(source, R.id.txt_merchant_status, "field 'txtMerchantStatus'", TextView.class);
    target.linMerchantNews = Utils.findRequiredViewAsType(source, R.id.lin_Merchant_news, "field 'linMerchantNews'", LinearLayout.class);
    target.BusinessNews = Utils.findRequiredViewAsType(source, R.id.Business_news, "field 'BusinessNews'", CardView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", CardView.class);
    view = Utils.findRequiredView(source, R.id.Img_call, "field 'ImgCall' and method 'onViewClicked'");
    target.ImgCall = Utils.castView(view, R.id.Img_call, "field 'ImgCall'", ImageView.class);
    view7f080013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtMerchantInfo = Utils.findRequiredViewAsType(source, R.id.txt_merchant_info, "field 'txtMerchantInfo'", TextView.class);
    target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txtIntegral'", TextView.class);
    target.txtCreditRate = Utils.findRequiredViewAsType(source, R.id.txt_credit_rate, "field 'txtCreditRate'", TextView.class);
    target.txtMerchantSex = Utils.findRequiredViewAsType(source, R.id.txt_merchant_sex, "field 'txtMerchantSex'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.txtOrdersTime = Utils.findRequiredViewAsType(source, R.id.txt_orders_time, "field 'txtOrdersTime'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", CardView.class);
    target.txtMerchantSelect = Utils.findRequiredViewAsType(source, R.id.txt_merchant_select, "field 'txtMerchantSelect'", TextView.class);
    target.txtServiceContent = Utils.findRequiredViewAsType(source, R.id.txt_service_content, "field 'txtServiceContent'", TextView.class);
    target.txtServiceAddress = Utils.findRequiredViewAsType(source, R.id.txt_service_address, "field 'txtServiceAddress'", TextView.class);
    target.txtServiceTime = Utils.findRequiredViewAsType(source, R.id.txt_service_time, "field 'txtServiceTime'", TextView.class);
    target.txtServiceCost = Utils.findRequiredViewAsType(source, R.id.txt_service_cost, "field 'txtServiceCost'", TextView.class);
    target.txtServiceCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_service_create_time, "field 'txtServiceCreateTime'", TextView.class);
    target.serviceInfo = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'serviceInfo'", CardView.class);
    target.txtPayAmount = Utils.findRequiredViewAsType(source, R.id.txt_pay_amount, "field 'txtPayAmount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.txtEvaluateContent = Utils.findRequiredViewAsType(source, R.id.txt_evaluate_content, "field 'txtEvaluateContent'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", CardView.class);
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtMore' and method 'onViewClicked'");
    target.txtMore = Utils.castView(view, R.id.txt_more, "field 'txtMore'", TextView.class);
    view7f080310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.collections = Utils.findRequiredViewAsType(source, R.id.collections, "field 'collections'", CardView.class);
    // The three buttons below follow the same pattern and also route to onViewClicked, where only
    // their ids separate them.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view7f0800a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_complete, "field 'btnConfirmComplete' and method 'onViewClicked'");
    target.btnConfirmComplete = Utils.castView(view, R.id.btn_confirm_complete, "field 'btnConfirmComplete'", Button.class);
    view7f0800aa = view;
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
    target.ReBottom = Utils.findRequiredViewAsType(source, R.id.Re_bottom, "field 'ReBottom'", LinearLayout.class);
    // The id lv_works is bound to a field named workLv. The id and the field name differ, so a
    // change to either one must be made on both sides.
    target.workLv = Utils.findRequiredViewAsType(source, R.id.lv_works, "field 'workLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_more_video, "field 'txtMoreVideo' and method 'onViewClicked'");
    target.txtMoreVideo = Utils.castView(view, R.id.txt_more_video, "field 'txtMoreVideo'", TextView.class);
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView_video, "field 'recyclerViewVideo'", RecyclerView.class);
    target.collectionsVideo = Utils.findRequiredViewAsType(source, R.id.collections_video, "field 'collectionsVideo'", CardView.class);
    target.serviceAppointTimeTv = Utils.findRequiredViewAsType(source, R.id.txt_service_appoint_time, "field 'serviceAppointTimeTv'", TextView.class);
    target.orderAppointTimeTv = Utils.findRequiredViewAsType(source, R.id.txt_orders_appoint_time, "field 'orderAppointTimeTv'", TextView.class);
    target.txtorderarrivalTime = Utils.findRequiredViewAsType(source, R.id.txt_orders_arrival_time, "field 'txtorderarrivalTime'", TextView.class);
    target.txtordercompleteTime = Utils.findRequiredViewAsType(source, R.id.txt_orders_complete_time, "field 'txtordercompleteTime'", TextView.class);
    // This is the last lookup, so a layout missing any earlier id fails before reaching it.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'statusTv'", TextView.class);
  }

  /**
   * Clears references in both directions, from the activity to its views and from the views back
   * to the activity, so neither keeps the other reachable through this binding.
   */
  @Override
  public void unbind() {
    Activity_ConsumerOrderDetail target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeated call still reports the bindings as
    // cleared even if a later step fails.
    this.target = null;

    // After this block the activity's view fields are null, so any code that runs after unbind,
    // such as a late callback, must check them before use.
    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtOrderStatus = null;
    target.txtBusinessStatus = null;
    target.ReMerchantStatus = null;
    target.txtMerchantStatus = null;
    target.linMerchantNews = null;
    target.BusinessNews = null;
    target.txtAmount = null;
    target.cost = null;
    target.ImgCall = null;
    target.txtMerchantInfo = null;
    target.txtIntegral = null;
    target.txtCreditRate = null;
    target.txtMerchantSex = null;
    target.txtOrderTime = null;
    target.txtOrdersTime = null;
    target.orderInfo = null;
    target.txtMerchantSelect = null;
    target.txtServiceContent = null;
    target.txtServiceAddress = null;
    target.txtServiceTime = null;
    target.txtServiceCost = null;
    target.txtServiceCreateTime = null;
    target.serviceInfo = null;
    target.txtPayAmount = null;
    target.ratingBar = null;
    target.txtEvaluateContent = null;
    target.evaluation = null;
    target.txtMore = null;
    target.recyclerView = null;
    target.collections = null;
    target.btnCancel = null;
    target.btnConfirmComplete = null;
    target.btnCancelOrder = null;
    target.ReBottom = null;
    target.workLv = null;
    target.txtMoreVideo = null;
    target.recyclerViewVideo = null;
    target.collectionsVideo = null;
    target.serviceAppointTimeTv = null;
    target.orderAppointTimeTv = null;
    target.txtorderarrivalTime = null;
    target.txtordercompleteTime = null;
    target.statusTv = null;

    // Replacing each listener with null breaks the link from the view back to the activity through
    // the captured target. Each stored view is non-null at this point, because the constructor
    // either stored all nine or threw.
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
    view7f0802e6.setOnClickListener(null);
    view7f0802e6 = null;
    view7f080013.setOnClickListener(null);
    view7f080013 = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
  }
}
