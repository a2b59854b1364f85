/*
 * Connects Activity_WaitForPickOrder to its layout: each view it needs is looked up by id and
 * stored in the matching activity field, and the back row's clicks are sent to onViewClicked.
 * unbind clears the same fields and removes the click listener. Because unbind nulls target first,
 * a second call throws IllegalStateException instead of clearing the fields again.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_WaitForPickOrder_ViewBinding implements Unbinder {
  private Activity_WaitForPickOrder target;

  private View linBackView;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public Activity_WaitForPickOrder_ViewBinding(Activity_WaitForPickOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_WaitForPickOrder_ViewBinding(final Activity_WaitForPickOrder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, so a layout mismatch fails
    // here rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // The view is kept so unbind can remove its click listener.
    linBackView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous
    // click's frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'txtCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_WaitForPickOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtNum = null;
    target.btnCancelOrder = null;
    target.txtTel = null;
    target.txtAddress = null;
    target.txtSex = null;
    target.txtCreateTime = null;

    // Removes the listener, which holds a reference to the activity through target.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
