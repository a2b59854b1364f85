/*
 * Connects the withdraw screen's six views to the activity's fields and sends taps on the back row
 * and the withdraw button to its onViewClicked; unbind clears both once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

/**
 * Single-use: after unbind, target is null and a further unbind throws.
 */
public class Activity_Withdraw_ViewBinding implements Unbinder {
  private Activity_Withdraw target;

  /**
   * The two clickable views, held so unbind can remove their listeners.
   */
  private View linBackView;
  private View btnWithdrawView;

  public Activity_Withdraw_ViewBinding(Activity_Withdraw target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing ID or wrong type throws before any listener on the later views is set.
   */
  public Activity_Withdraw_ViewBinding(final Activity_Withdraw target, View source) {
    this.target = target;

    // One local is reused for both clickable lookups, and each value is copied into linBackView or
    // btnWithdrawView before it is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    // etAmount has no listener; its text is read only when the withdraw button is tapped.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Withdraw target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.txtBalance = null;
    target.txtAccount = null;
    target.etAmount = null;
    target.btnWithdraw = null;

    // Removing the listeners drops their captured reference to the activity.
    linBackView.setOnClickListener(null);
    linBackView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
