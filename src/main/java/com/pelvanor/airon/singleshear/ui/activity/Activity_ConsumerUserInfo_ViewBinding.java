/*
 * Looks up the user-info screen's ten views by ID and stores them in the activity's fields. It
 * also attaches listeners to three of them, so every tap lands in the activity's single
 * onViewClicked, which tells them apart by view ID. The bound state is target plus the three held
 * click views. unbind clears the fields and the listeners once, and after that the object cannot
 * be used again.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

/**
 * Binds Activity_ConsumerUserInfo's views; back, edit and the level row go to onViewClicked.
 */
public class Activity_ConsumerUserInfo_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and checks it to refuse a second call.
   */
  private Activity_ConsumerUserInfo target;

  /** Each clicked view is held here so unbind can detach its listener. */
  private View linBackClick;
  private View tvRightTextClick;
  private View txtLevelClick;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set, or the required lookups throw.
   */
  public Activity_ConsumerUserInfo_ViewBinding(Activity_ConsumerUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ConsumerUserInfo_ViewBinding(final Activity_ConsumerUserInfo target, View view) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(view, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // The lookup is split into findRequiredView and castView so the uncast view can be kept for
    // unbind. The quoted description only appears in the exception thrown when the ID is missing
    // or the type does not match.
    View view1 = Utils.findRequiredView(view, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view1, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClick = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view2, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    tvRightTextClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.txtNickname = Utils.findRequiredViewAsType(view, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    // txtLevel is a TextView, yet it is clickable because the listener is set on the plain View.
    View view3 = Utils.findRequiredView(view, R.id.txt_level, "field 'txtLevel' and method 'onViewClicked'");
    target.txtLevel = Utils.castView(view3, R.id.txt_level, "field 'txtLevel'", TextView.class);
    txtLevelClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSex = Utils.findRequiredViewAsType(view, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtRegion = Utils.findRequiredViewAsType(view, R.id.txt_region, "field 'txtRegion'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_ConsumerUserInfo target = this.target;
    // A second unbind throws here instead of failing later on a null click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivAvatar = null;
    target.txtNickname = null;
    target.txtLevel = null;
    target.txtSex = null;
    target.txtRegion = null;

    // Clearing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer call back into it.
    linBackClick.setOnClickListener(null);
    linBackClick = null;
    tvRightTextClick.setOnClickListener(null);
    tvRightTextClick = null;
    txtLevelClick.setOnClickListener(null);
    txtLevelClick = null;
  }
}
