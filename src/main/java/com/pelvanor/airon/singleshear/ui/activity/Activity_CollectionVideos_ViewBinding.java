/*
 * Wires the activity's view fields to the views in its layout and routes taps on the back bar to
 * onViewClicked. The one-argument constructor searches the window's decor view. The two-argument
 * one looks up each view by ID in the given root, and ButterKnife's Utils fail with the quoted
 * field description when a required view is missing or of the wrong type. unbind nulls every
 * field, detaches the click listener, and throws if called a second time.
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

public class Activity_CollectionVideos_ViewBinding implements Unbinder {
  private Activity_CollectionVideos target;

  /**
   * Keeps the back bar so unbind can remove its listener.
   */
  private View view7f0801a9;

  public Activity_CollectionVideos_ViewBinding(Activity_CollectionVideos target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_CollectionVideos_ViewBinding(final Activity_CollectionVideos target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    view7f0801a9 = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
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
    Activity_CollectionVideos target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
  }
}
