/*
 * Connects the settings screen's views to fields of an Activity_Setting and routes clicks on nine
 * views to its onViewClicked, then undoes all of it in unbind. The constructor looks up each view
 * by ID under a root view and stores it on the target. For clickable views it attaches a
 * debouncing listener and keeps its own reference to the view, so unbind can detach the listener
 * later. unbind can run once: it drops the target, nulls the target's bound fields and removes
 * every listener it set.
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

import com.pelvanor.airon.singleshear.R;
import com.suke.widget.SwitchButton;

public class Activity_Setting_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here is how a repeat unbind is detected.
   */
  private Activity_Setting target;

  /**
   * Each view that got a click listener, kept so unbind can detach it; the last four have no field
   * on the target, so these are their only references.
   */
  private View linBackClick;
  private View reClearClick;
  private View reFeedbackClick;
  private View reAboutUsClick;
  private View btnLogoutClick;
  private View protocol1Click;
  private View protocol2Click;
  private View exitClick;
  private View howUseClick;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  public Activity_Setting_ViewBinding(Activity_Setting target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Setting_ViewBinding(final Activity_Setting target, View view) {
    this.target = target;

    // Every lookup is required: a missing ID or a wrong view type throws, and the quoted text
    // names the field or method in that error.
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(view, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    View view1 = Utils.findRequiredView(view, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view1, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClick = view1;
    // Every listener forwards to the single onViewClicked, which must tell the views apart by
    // their IDs; the debouncing base ignores rapid repeat clicks.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.Re_Clear, "field 'ReClear' and method 'onViewClicked'");
    target.ReClear = Utils.castView(view2, R.id.Re_Clear, "field 'ReClear'", RelativeLayout.class);
    reClearClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.Re_Feedback, "field 'ReFeedback' and method 'onViewClicked'");
    target.ReFeedback = Utils.castView(view3, R.id.Re_Feedback, "field 'ReFeedback'", RelativeLayout.class);
    reFeedbackClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.Re_AboutUs, "field 'ReAboutUs' and method 'onViewClicked'");
    target.ReAboutUs = Utils.castView(view4, R.id.Re_AboutUs, "field 'ReAboutUs'", RelativeLayout.class);
    reAboutUsClick = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view5, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutClick = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.SwitchSound = Utils.findRequiredViewAsType(view, R.id.Switch_Sound, "field 'SwitchSound'", SwitchButton.class);
    target.LiSwitchSound = Utils.findRequiredViewAsType(view, R.id.Li_SwitchSound, "field 'LiSwitchSound'", LinearLayout.class);
    // These four views are bound only for clicks; the target gets no field for them.
    View view6 = Utils.findRequiredView(view, R.id.tv_protocol1, "method 'onViewClicked'");
    protocol1Click = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.tv_protocol2, "method 'onViewClicked'");
    protocol2Click = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view8 = Utils.findRequiredView(view, R.id.tv_exit, "method 'onViewClicked'");
    exitClick = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view9 = Utils.findRequiredView(view, R.id.re_how_use, "method 'onViewClicked'");
    howUseClick = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Setting target = this.target;
    // Reading and clearing target first makes a second call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ReClear = null;
    target.ReFeedback = null;
    target.ReAboutUs = null;
    target.btnLogout = null;
    target.SwitchSound = null;
    target.LiSwitchSound = null;

    // Listeners are removed as well as the references dropped, because the anonymous listeners
    // capture the target and would otherwise keep it reachable through the views.
    linBackClick.setOnClickListener(null);
    linBackClick = null;
    reClearClick.setOnClickListener(null);
    reClearClick = null;
    reFeedbackClick.setOnClickListener(null);
    reFeedbackClick = null;
    reAboutUsClick.setOnClickListener(null);
    reAboutUsClick = null;
    btnLogoutClick.setOnClickListener(null);
    btnLogoutClick = null;
    protocol1Click.setOnClickListener(null);
    protocol1Click = null;
    protocol2Click.setOnClickListener(null);
    protocol2Click = null;
    exitClick.setOnClickListener(null);
    exitClick = null;
    howUseClick.setOnClickListener(null);
    howUseClick = null;
  }
}
