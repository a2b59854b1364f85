/*
 * Connects Activity_Recharge's fields to its layout views. Clicks on the back row, both payment
 * rows and the confirm button are routed to onViewClicked through DebouncingOnClickListener. Each
 * clickable view is kept in its own field so unbind can remove its listener later. unbind nulls
 * every bound field and stored view and may run only once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_Recharge_ViewBinding implements Unbinder {
  private Activity_Recharge target;

  /**
   * The four view fields hold, as assigned below, the confirm button, the AliPay row, the
   * WeChatPay row and the back row, so their listeners can be cleared later.
   */
  private View view2131230891;

  private View view2131231151;

  private View view2131231152;

  private View view2131231145;

  public Activity_Recharge_ViewBinding(Activity_Recharge target) {
    // With no source view given, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Recharge_ViewBinding(final Activity_Recharge target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Each clickable view is found once, cast for its field, stored for unbind, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    view2131231145 = view;
    // Passes each click, after ButterKnife's debouncing, to onViewClicked with the tapped view,
    // which the activity then dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.txtPayWays = Utils.findRequiredViewAsType(source, R.id.txt_pay_ways, "field 'txtPayWays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_select_AliPay, "field 'linSelectAliPay' and method 'onViewClicked'");
    target.linSelectAliPay = Utils.castView(view, R.id.lin_select_AliPay, "field 'linSelectAliPay'", LinearLayout.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_select_WeChatPay, "field 'linSelectWeChatPay' and method 'onViewClicked'");
    target.linSelectWeChatPay = Utils.castView(view, R.id.lin_select_WeChatPay, "field 'linSelectWeChatPay'", LinearLayout.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The amount field and limit text have no listeners, so they are only looked up and cast.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.txtLimitAmount = Utils.findRequiredViewAsType(source, R.id.txt_limit_amount, "field 'txtLimitAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge' and method 'onViewClicked'");
    target.btnConfirmRecharge = Utils.castView(view, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge'", Button.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_AliPay, "field 'ivAliPay'", ImageView.class);
    target.ivWeXin = Utils.findRequiredViewAsType(source, R.id.iv_WeXin, "field 'ivWeXin'", ImageView.class);
  }

  @Override
  public void unbind() {
    Activity_Recharge target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtPayWays = null;
    target.linSelectAliPay = null;
    target.linSelectWeChatPay = null;
    target.etAmount = null;
    target.txtLimitAmount = null;
    target.btnConfirmRecharge = null;
    target.ivAliPay = null;
    target.ivWeXin = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the activity.
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
  }
}
