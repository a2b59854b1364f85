/*
 * Connects Activity_MsgDetail's annotated fields to the views in its layout and routes clicks on
 * the back bar to onViewClicked. The constructor finds and casts every view. unbind reverses this
 * by clearing the fields and the click listener, and it may run only once per instance.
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

public class Activity_MsgDetail_ViewBinding implements Unbinder {
  private Activity_MsgDetail target;

  private View linBackView;

  public Activity_MsgDetail_ViewBinding(Activity_MsgDetail target) {
    // With no source view given, the search runs over the whole window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_MsgDetail_ViewBinding(final Activity_MsgDetail target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view has another
    // type, so a layout missing any of these views fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // Kept so that unbind can remove the listener from this same view.
    linBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'txtCreateTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_MsgDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtTitle = null;
    target.txtCreateTime = null;
    target.txtContent = null;

    // The anonymous listener holds target, so removing it lets the activity be released even if
    // the view outlives it.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
