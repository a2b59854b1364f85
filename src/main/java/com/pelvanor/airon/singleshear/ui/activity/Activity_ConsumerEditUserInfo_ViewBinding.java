/*
 * Connects Activity_ConsumerEditUserInfo to its layout. It finds fourteen views by id and stores
 * them in the activity's fields. Seven of them also get a debouncing click listener that passes
 * the tapped view to onViewClicked. A missing id or a wrong view class makes the constructor throw
 * at bind time, and the message quotes the field name. unbind may be called once: it drops the
 * target, nulls every bound field, then detaches and releases each stored clicked view.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

/**
 * Binds Activity_ConsumerEditUserInfo's views; the seven clickable views go to onViewClicked.
 */
public class Activity_ConsumerEditUserInfo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private Activity_ConsumerEditUserInfo target;

  /** Each clicked view is held here so unbind can detach its listener. */
  private View linBackClick;
  private View linSelectAreaClick;
  private View tvRightTextClick;
  private View txtNicknameClick;
  private View txtMaleClick;
  private View txtFemaleClick;
  private View reEditIconClick;

  public Activity_ConsumerEditUserInfo_ViewBinding(Activity_ConsumerEditUserInfo target) {
    // Binds against the decor view, so every id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ConsumerEditUserInfo_ViewBinding(final Activity_ConsumerEditUserInfo target, View view) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Clickable views use findRequiredView and then castView, so the untyped view can be kept for
    // removing the listener later; plain fields use findRequiredViewAsType in one step.
    View view1 = Utils.findRequiredView(view, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view1, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClick = view1;
    // The debouncing listener drops repeat taps that land before the main thread has moved on, so
    // a quick double tap reaches onViewClicked once. All seven listeners call the same method, and
    // the activity tells them apart by view id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.lin_select_area, "field 'linSelectArea' and method 'onViewClicked'");
    target.linSelectArea = Utils.castView(view2, R.id.lin_select_area, "field 'linSelectArea'", LinearLayout.class);
    linSelectAreaClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view3, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    tvRightTextClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeftText = Utils.findRequiredViewAsType(view, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    View view4 = Utils.findRequiredView(view, R.id.txt_nickname, "field 'txtNickname' and method 'onViewClicked'");
    target.txtNickname = Utils.castView(view4, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    txtNicknameClick = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.txt_male, "field 'txtMale' and method 'onViewClicked'");
    target.txtMale = Utils.castView(view5, R.id.txt_male, "field 'txtMale'", TextView.class);
    txtMaleClick = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.txt_female, "field 'txtFemale' and method 'onViewClicked'");
    target.txtFemale = Utils.castView(view6, R.id.txt_female, "field 'txtFemale'", TextView.class);
    txtFemaleClick = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtProvince = Utils.findRequiredViewAsType(view, R.id.txt_province, "field 'txtProvince'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(view, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(view, R.id.txt_area, "field 'txtArea'", TextView.class);
    // The id and the field keep their leading capital, as the activity declares them.
    View view7 = Utils.findRequiredView(view, R.id.Re_edit_icon, "field 'ReEditIcon' and method 'onViewClicked'");
    target.ReEditIcon = Utils.castView(view7, R.id.Re_edit_icon, "field 'ReEditIcon'", RelativeLayout.class);
    reEditIconClick = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ConsumerEditUserInfo target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its window.
    target.ivBack = null;
    target.linBack = null;
    target.tvTitle = null;
    target.linSelectArea = null;
    target.tvRightText = null;
    target.tvLeftText = null;
    target.ivAvatar = null;
    target.txtNickname = null;
    target.txtMale = null;
    target.txtFemale = null;
    target.txtProvince = null;
    target.txtCity = null;
    target.txtArea = null;
    target.ReEditIcon = null;

    // Each stored view loses its listener, which cuts the anonymous class's reference to the
    // activity; then the stored view itself is dropped.
    linBackClick.setOnClickListener(null);
    linBackClick = null;
    linSelectAreaClick.setOnClickListener(null);
    linSelectAreaClick = null;
    tvRightTextClick.setOnClickListener(null);
    tvRightTextClick = null;
    txtNicknameClick.setOnClickListener(null);
    txtNicknameClick = null;
    txtMaleClick.setOnClickListener(null);
    txtMaleClick = null;
    txtFemaleClick.setOnClickListener(null);
    txtFemaleClick = null;
    reEditIconClick.setOnClickListener(null);
    reEditIconClick = null;
  }
}
