/*
 * Looks up every view the Activity_BusinessUserInfo screen uses, by id, in a given root and stores
 * each one in the activity's fields, checking its type as it goes. Six of them also get a
 * debouncing click listener that forwards to the activity's onViewClicked, and those views are
 * kept here so they can be detached later. Create it after the activity's layout is set, since a
 * missing id or a view of the wrong type throws during construction; call unbind at most once,
 * after which the activity's view fields are null.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

/**
 * Binds Activity_BusinessUserInfo's views; the six clickable views go to onViewClicked.
 */
public class Activity_BusinessUserInfo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to refuse a second call.
   */
  private Activity_BusinessUserInfo target;

  /** Each clicked view is held here so unbind can detach its listener. */
  private View linBackClick;
  private View tvRightTextClick;
  private View txtLevelClick;
  private View txtAreaClick;
  private View txtAddressClick;
  private View txtTelClick;

  public Activity_BusinessUserInfo_ViewBinding(Activity_BusinessUserInfo target) {
    // Searches the window's decor view, so the whole content hierarchy must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_BusinessUserInfo_ViewBinding(final Activity_BusinessUserInfo target, View view) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when the id is absent or the
    // view has another type.
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(view, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Clickable views are found first as a plain View and cast second, so the same object can be
    // stored in the activity field and also kept here for unbinding.
    View view1 = Utils.findRequiredView(view, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view1, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClick = view1;
    // The debouncing listener drops further clicks until the main thread has finished handling
    // this one, so a quick double tap calls onViewClicked once; all six listeners share that
    // method and pass it the clicked View.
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
    // Views with no click handling get neither a listener nor a separate reference; unbind only
    // clears their fields.
    target.ReAvatar = Utils.findRequiredViewAsType(view, R.id.Re_avatar, "field 'ReAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.txtNickname = Utils.findRequiredViewAsType(view, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(view, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(view, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtOverallRate = Utils.findRequiredViewAsType(view, R.id.txt_overall_rate, "field 'txtOverallRate'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View view3 = Utils.findRequiredView(view, R.id.txt_level, "field 'txtLevel' and method 'onViewClicked'");
    target.txtLevel = Utils.castView(view3, R.id.txt_level, "field 'txtLevel'", TextView.class);
    txtLevelClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtBandingStatus = Utils.findRequiredViewAsType(view, R.id.txt_banding_status, "field 'txtBandingStatus'", TextView.class);
    target.txtDouYinAccount = Utils.findRequiredViewAsType(view, R.id.txt_douYin_account, "field 'txtDouYinAccount'", TextView.class);
    View view4 = Utils.findRequiredView(view, R.id.txt_area, "field 'txtArea' and method 'onViewClicked'");
    target.txtArea = Utils.castView(view4, R.id.txt_area, "field 'txtArea'", TextView.class);
    txtAreaClick = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.txt_address, "field 'txtAddress' and method 'onViewClicked'");
    target.txtAddress = Utils.castView(view5, R.id.txt_address, "field 'txtAddress'", TextView.class);
    txtAddressClick = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.txt_tel, "field 'txtTel' and method 'onViewClicked'");
    target.txtTel = Utils.castView(view6, R.id.txt_tel, "field 'txtTel'", TextView.class);
    txtTelClick = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_BusinessUserInfo target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they cannot be used
    // after unbinding.
    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ReAvatar = null;
    target.ivAvatar = null;
    target.txtNickname = null;
    target.ivSex = null;
    target.txtOrderNum = null;
    target.txtOverallRate = null;
    target.scrollView = null;
    target.txtLevel = null;
    target.txtBandingStatus = null;
    target.txtDouYinAccount = null;
    target.txtArea = null;
    target.txtAddress = null;
    target.txtTel = null;

    // Listeners are removed through the references kept here because the activity fields were just
    // nulled; without this the views would keep listeners that capture the activity.
    linBackClick.setOnClickListener(null);
    linBackClick = null;
    tvRightTextClick.setOnClickListener(null);
    tvRightTextClick = null;
    txtLevelClick.setOnClickListener(null);
    txtLevelClick = null;
    txtAreaClick.setOnClickListener(null);
    txtAreaClick = null;
    txtAddressClick.setOnClickListener(null);
    txtAddressClick = null;
    txtTelClick.setOnClickListener(null);
    txtTelClick = null;
  }
}
