/*
 * Binds the views of Activity_BusinessEditUserInfo's layout into that activity's fields and sends
 * clicks on ten of them to its onViewClicked. The constructor looks each view up by id under a
 * root view, casts it and assigns it to the target. Each view that takes clicks is also kept in a
 * field here, so that unbind can remove its listener. unbind nulls the target's view fields and
 * the click views, and throws IllegalStateException if called a second time.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

/**
 * Holds the bound activity and the ten click views between construction and unbind.
 */
public class Activity_BusinessEditUserInfo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a repeated call.
   */
  private Activity_BusinessEditUserInfo target;

  /**
   * Each ClickView field keeps the view that got a DebouncingOnClickListener. They exist apart
   * from the activity's fields because unbind nulls those first and still needs the views to set
   * their listeners to null.
   */
  private View linBackClickView;

  private View tvRightTextClickView;

  private View reEditIconClickView;

  private View txtNicknameClickView;

  private View txtMaleClickView;

  private View txtFemaleClickView;

  private View tvWeiBoAccountClickView;

  private View tvTelClickView;

  private View tvDouYinAccountClickView;

  private View linSelectAreaClickView;

  /**
   * Uses the window's decor view as the root, so the activity must already have its content view
   * set. Otherwise the required lookups find no view and Butter Knife's Utils throw.
   */
  public Activity_BusinessEditUserInfo_ViewBinding(Activity_BusinessEditUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing under source or the view is of another
   * type, and the quoted description names the field in that error. Every clickable view forwards
   * to the same target.onViewClicked and passes the clicked view as its argument.
   */
  public Activity_BusinessEditUserInfo_ViewBinding(final Activity_BusinessEditUserInfo target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field, stored in its
    // ClickView field, then given a listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until it re-enables them on
    // a later pass of the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Re_edit_icon, "field 'ReEditIcon' and method 'onViewClicked'");
    target.ReEditIcon = Utils.castView(view, R.id.Re_edit_icon, "field 'ReEditIcon'", RelativeLayout.class);
    reEditIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_nickname, "field 'txtNickname' and method 'onViewClicked'");
    target.txtNickname = Utils.castView(view, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    txtNicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, unlike ReEditIcon, so this binding forwards no clicks from this
    // row. ReEditTel and ReEditDouYin below are handled the same way.
    target.ReEditNickname = Utils.findRequiredViewAsType(source, R.id.Re_edit_nickname, "field 'ReEditNickname'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_male, "field 'txtMale' and method 'onViewClicked'");
    target.txtMale = Utils.castView(view, R.id.txt_male, "field 'txtMale'", TextView.class);
    txtMaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_female, "field 'txtFemale' and method 'onViewClicked'");
    target.txtFemale = Utils.castView(view, R.id.txt_female, "field 'txtFemale'", TextView.class);
    txtFemaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_WeiBo_account, "field 'tvWeiBoAccount' and method 'onViewClicked'");
    target.tvWeiBoAccount = Utils.castView(view, R.id.tv_WeiBo_account, "field 'tvWeiBoAccount'", TextView.class);
    tvWeiBoAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_title_2, "field 'txtTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    tvTelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ReEditTel = Utils.findRequiredViewAsType(source, R.id.Re_edit_tel, "field 'ReEditTel'", RelativeLayout.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txt_title_3, "field 'txtTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_douYin_account, "field 'tvDouYinAccount' and method 'onViewClicked'");
    target.tvDouYinAccount = Utils.castView(view, R.id.tv_douYin_account, "field 'tvDouYinAccount'", TextView.class);
    tvDouYinAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ReEditDouYin = Utils.findRequiredViewAsType(source, R.id.Re_edit_douYin, "field 'ReEditDouYin'", RelativeLayout.class);
    // Province, city and area are plain text fields, and only linSelectArea below carries the
    // click for choosing them.
    target.txtProvince = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'txtProvince'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_select_area, "field 'linSelectArea' and method 'onViewClicked'");
    target.linSelectArea = Utils.castView(view, R.id.lin_select_area, "field 'linSelectArea'", LinearLayout.class);
    linSelectAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, with no listener; its text is read or written only by the activity.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_BusinessEditUserInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivAvatar = null;
    target.ReEditIcon = null;
    target.txtNickname = null;
    target.ReEditNickname = null;
    target.txtMale = null;
    target.txtFemale = null;
    target.txtTitle1 = null;
    target.tvWeiBoAccount = null;
    target.txtTitle2 = null;
    target.tvTel = null;
    target.ReEditTel = null;
    target.txtTitle3 = null;
    target.tvDouYinAccount = null;
    target.ReEditDouYin = null;
    target.txtProvince = null;
    target.txtCity = null;
    target.txtArea = null;
    target.linSelectArea = null;
    target.etAddress = null;

    // Listeners are removed through the stored views, because the target's fields holding the same
    // views are already null at this point.
    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
    tvRightTextClickView.setOnClickListener(null);
    tvRightTextClickView = null;
    reEditIconClickView.setOnClickListener(null);
    reEditIconClickView = null;
    txtNicknameClickView.setOnClickListener(null);
    txtNicknameClickView = null;
    txtMaleClickView.setOnClickListener(null);
    txtMaleClickView = null;
    txtFemaleClickView.setOnClickListener(null);
    txtFemaleClickView = null;
    tvWeiBoAccountClickView.setOnClickListener(null);
    tvWeiBoAccountClickView = null;
    tvTelClickView.setOnClickListener(null);
    tvTelClickView = null;
    tvDouYinAccountClickView.setOnClickListener(null);
    tvDouYinAccountClickView = null;
    linSelectAreaClickView.setOnClickListener(null);
    linSelectAreaClickView = null;
  }
}
