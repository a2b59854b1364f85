/*
 * Connects Activity_VideosList to its layout: each required view is looked up by id and stored in
 * the matching activity field, and the back row's clicks are routed to onViewClicked. unbind
 * undoes this by clearing the fields and the click listener. A second call to unbind throws,
 * because the first call nulls target.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_VideosList_ViewBinding implements Unbinder {
  private Activity_VideosList target;

  private View linBackView;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public Activity_VideosList_ViewBinding(Activity_VideosList target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_VideosList_ViewBinding(final Activity_VideosList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different type, so a layout
    // mismatch fails during binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // The view is kept so unbind can remove its click listener.
    linBackView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous
    // click's frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_VideosList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
