/*
 * Connects the refund screen's layout views to the activity's fields and sends clicks on the back
 * area, the account label and the refund button to onViewClicked. The one-argument constructor
 * searches from the window's decor view. unbind clears every field and listener and may run only
 * once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_BusinessRefundDeposit_ViewBinding implements Unbinder {
  private Activity_BusinessRefundDeposit target;

  private View linBackView;

  private View txtAccountView;

  private View btnRefundView;

  /**
   * Uses the whole window as the search root, so the activity's content view must already be set.
   */
  @UiThread
  public Activity_BusinessRefundDeposit_ViewBinding(Activity_BusinessRefundDeposit target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_BusinessRefundDeposit_ViewBinding(final Activity_BusinessRefundDeposit target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw IllegalStateException naming the field when the id
    // is absent or has the wrong type, so a layout change fails fast here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // The view is kept so unbind can detach its listener later.
    linBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_account, "field 'txtAccount' and method 'onViewClicked'");
    target.txtAccount = Utils.castView(view, R.id.txt_account, "field 'txtAccount'", TextView.class);
    txtAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPurchasedDeposit = Utils.findRequiredViewAsType(source, R.id.txt_purchased_deposit, "field 'txtPurchasedDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_BusinessRefundDeposit target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtAccount = null;
    target.txtPurchasedDeposit = null;
    target.btnRefund = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // classes.
    linBackView.setOnClickListener(null);
    linBackView = null;
    txtAccountView.setOnClickListener(null);
    txtAccountView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
  }
}
