/*
 * Connects Activity_AccountCenter's annotated fields to the views inside a source view and sends
 * clicks on five of those views to its onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type and assigns it. Each clickable view also gets a debouncing listener
 * and is kept in a field so that unbind can detach it. unbind clears every field on the target and
 * every listener, and may run only once per binding.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_AccountCenter_ViewBinding implements Unbinder {
  private Activity_AccountCenter target;

  private View linBackClickView;
  private View tvRightTextClickView;
  private View btnRechargeClickView;
  private View btnWithdrawClickView;
  private View goToBtnClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public Activity_AccountCenter_ViewBinding(Activity_AccountCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_AccountCenter_ViewBinding(final Activity_AccountCenter target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when the id is missing or the view has another type, so
    // each id here must exist in the inflated layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can also
    // receive the listener. The description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClickView = view;
    // Ignores further clicks until the main thread re-enables it after the first, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click views forward to the same onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    tvRightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtAmountInfo = Utils.findRequiredViewAsType(source, R.id.tv_amount_info, "field 'txtAmountInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ReHeader = Utils.findRequiredViewAsType(source, R.id.Re_header, "field 'ReHeader'", RelativeLayout.class);
    target.balanceDetail = Utils.findRequiredViewAsType(source, R.id.balance_detail, "field 'balanceDetail'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_go, "field 'goToBtn' and method 'onViewClicked'");
    target.goToBtn = Utils.castView(view, R.id.btn_to_go, "field 'goToBtn'", Button.class);
    goToBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AccountCenter target = this.target;
    // A second call throws, because the first call clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields on the activity finds null.
    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtAmount = null;
    target.txtAmountInfo = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.smartRefresh = null;
    target.ReHeader = null;
    target.balanceDetail = null;
    target.goToBtn = null;

    // Removes the listeners from the kept views and drops the references, so those views no longer
    // call back into the activity.
    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
    tvRightTextClickView.setOnClickListener(null);
    tvRightTextClickView = null;
    btnRechargeClickView.setOnClickListener(null);
    btnRechargeClickView = null;
    btnWithdrawClickView.setOnClickListener(null);
    btnWithdrawClickView = null;
    goToBtnClickView.setOnClickListener(null);
    goToBtnClickView = null;
  }
}
