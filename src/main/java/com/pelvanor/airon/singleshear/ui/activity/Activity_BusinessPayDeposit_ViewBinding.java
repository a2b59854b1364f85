/*
 * Connects each annotated view field of Activity_BusinessPayDeposit to its layout ID. It also
 * sends clicks on the back area, the right-hand text and the pay button to onViewClicked. The
 * three clickable views are kept in fields so that unbind can remove their listeners after
 * clearing the activity's view fields.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pelvanor.airon.singleshear.R;

public class Activity_BusinessPayDeposit_ViewBinding implements Unbinder {
  private Activity_BusinessPayDeposit target;

  private View linBackView;
  private View tvRightTextView;
  private View btnPayView;

  /**
   * Uses the window's decor view as the root, so it only finds views once the content layout has
   * been set.
   */
  public Activity_BusinessPayDeposit_ViewBinding(Activity_BusinessPayDeposit target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_BusinessPayDeposit_ViewBinding(final Activity_BusinessPayDeposit target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has the wrong type. The
    // quoted description names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Clickable views are fetched as plain Views and then cast. This lets the same reference serve
    // as the field and as the listener host kept for unbind.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before forwarding the view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtCreditRate = Utils.findRequiredViewAsType(source, R.id.txt_credit_rate, "field 'txtCreditRate'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'mTabLayout'", SegmentTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ReBottom = Utils.findRequiredViewAsType(source, R.id.Re_bottom, "field 'ReBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_BusinessPayDeposit target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivAvatar = null;
    target.txtNickname = null;
    target.txtCreditRate = null;
    target.ivLevel = null;
    target.mTabLayout = null;
    target.vpContent = null;
    target.txtAmount = null;
    target.btnPay = null;
    target.ReBottom = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and then the view
    // references are released.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
