/*
 * Looks up the orders screen's header, tab strip and pager views, assigns them to the activity's
 * fields, and sends clicks on the back area to onViewClicked. unbind clears those fields and
 * removes the one listener, and a second unbind call throws.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelvanor.airon.singleshear.R;

public class Activity_ConsumerOrders_ViewBinding implements Unbinder {
  private Activity_ConsumerOrders target;

  /**
   * Kept so that unbind can remove the listener from the back area after linBack itself has been
   * cleared.
   */
  private View view7f0801a9;

  public Activity_ConsumerOrders_ViewBinding(Activity_ConsumerOrders target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ConsumerOrders_ViewBinding(final Activity_ConsumerOrders target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Fetched untyped so that the same view serves as the field value, the stored reference and
    // the listener host.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    view7f0801a9 = view;
    // The anonymous listener keeps the activity reachable until unbind detaches it. Repeated fast
    // clicks are filtered out before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // A missing or wrongly typed tabs or vp_content view throws here, before SetUpViewPager can
    // run.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_ConsumerOrders target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.tabs = null;
    target.vpContent = null;

    // view7f0801a9 is non-null here, because the constructor either stored it or threw.
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
  }
}
