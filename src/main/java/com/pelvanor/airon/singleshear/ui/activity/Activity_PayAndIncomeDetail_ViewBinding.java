/*
 * Wires Activity_PayAndIncomeDetail's fields to its layout: the title bar, the amount, four
 * title/content row pairs, and a click handler on the back bar. Every view is required, so a
 * layout lacking any of these ids fails at construction with the field named. unbind clears each
 * field and the listener, and it throws if called again, so it pairs one-to-one with construction.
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

public class Activity_PayAndIncomeDetail_ViewBinding implements Unbinder {
  private Activity_PayAndIncomeDetail target;

  private View linBackView;

  public Activity_PayAndIncomeDetail_ViewBinding(Activity_PayAndIncomeDetail target) {
    // The single-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_PayAndIncomeDetail_ViewBinding(final Activity_PayAndIncomeDetail target,
      View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // The description names both the field and the method because this one view backs both, so an
    // error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // Stored only so that unbind can clear the listener set on it.
    linBackView = view;
    // Debounced so that rapid repeated taps do not each call onViewClicked before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    // The four title views are bound even though initEvent writes only the amount and the content
    // views.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitle1'", TextView.class);
    target.txtContent1 = Utils.findRequiredViewAsType(source, R.id.txt_content_1, "field 'txtContent1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_title_2, "field 'txtTitle2'", TextView.class);
    target.txtContent2 = Utils.findRequiredViewAsType(source, R.id.txt_content_2, "field 'txtContent2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txt_title_3, "field 'txtTitle3'", TextView.class);
    target.txtContent3 = Utils.findRequiredViewAsType(source, R.id.txt_content_3, "field 'txtContent3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txt_title_4, "field 'txtTitle4'", TextView.class);
    target.txtContent4 = Utils.findRequiredViewAsType(source, R.id.txt_content_4, "field 'txtContent4'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_PayAndIncomeDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call hit the check above.
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtAmount = null;
    target.txtTitle1 = null;
    target.txtContent1 = null;
    target.txtTitle2 = null;
    target.txtContent2 = null;
    target.txtTitle3 = null;
    target.txtContent3 = null;
    target.txtTitle4 = null;
    target.txtContent4 = null;

    // Removing the listener breaks the view's hold on the activity through the anonymous class.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
