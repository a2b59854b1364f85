/*
 * Connects Activity_MemberHomePage's view fields to the views found by id under a source view, and
 * sends clicks on lin_back to the activity's onViewClicked through a debouncing listener. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and the
 * listener and throws if called a second time.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pelvanor.airon.singleshear.R;

public class Activity_MemberHomePage_ViewBinding implements Unbinder {
  private Activity_MemberHomePage target;

  private View linBackView;

  @UiThread
  public Activity_MemberHomePage_ViewBinding(Activity_MemberHomePage target) {
    // Searches the decor view, so the layout must already be inflated into the window or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_MemberHomePage_ViewBinding(Activity_MemberHomePage target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    View view;
    // lin_back is looked up once and used both as the linBack field and as the click source; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // Held so unbind can remove the click listener after the activity's fields are nulled.
    linBackView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtlevelTv = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'txtlevelTv'", TextView.class);
    target.centerlevelIv = Utils.findRequiredViewAsType(source, R.id.iv_center_level, "field 'centerlevelIv'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.txtPromptLevel = Utils.findRequiredViewAsType(source, R.id.txt_prompt_level, "field 'txtPromptLevel'", TextView.class);
    target.txtPrompt = Utils.findRequiredViewAsType(source, R.id.txt_prompt, "field 'txtPrompt'", TextView.class);
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, so a layout change shows up at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MemberHomePage target = this.target;
    // target is set to null right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivAvatar = null;
    target.txtNickname = null;
    target.txtlevelTv = null;
    target.centerlevelIv = null;
    target.ivLevel = null;
    target.txtPromptLevel = null;
    target.txtPrompt = null;
    target.progressBar = null;

    // Removing the listener stops later clicks from reaching the activity whose fields are now
    // null.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
