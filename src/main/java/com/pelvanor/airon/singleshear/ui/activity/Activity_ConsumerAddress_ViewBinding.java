/*
 * Connects Activity_ConsumerAddress to its layout: the constructor looks up each required view in
 * the source view, stores it in the activity's matching field and gives the back area and the
 * right-hand title text click listeners that call onViewClicked. unbind reverses this by clearing
 * the fields and removing both listeners, and it may run only once.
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

public class Activity_ConsumerAddress_ViewBinding implements Unbinder {
  private Activity_ConsumerAddress target;

  private View linBackView;

  private View tvRightTextView;

  public Activity_ConsumerAddress_ViewBinding(Activity_ConsumerAddress target) {
    // With no source given, the activity window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ConsumerAddress_ViewBinding(final Activity_ConsumerAddress target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with this field description if the view is missing from the layout
    // or has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // Kept so that unbind can remove the listener later; the two clickable views are stored
    // separately from the target fields.
    linBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_ConsumerAddress target = this.target;
    // A second call fails here, because target was set to null by the first.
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
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
  }
}
