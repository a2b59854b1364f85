/*
 * Connects Activity_ImagesList's view fields to the views found by id under a source view, and
 * sends clicks on lin_back to the activity's onViewClicked through a debouncing listener. unbind
 * reverses this by clearing every field and the click listener, and may be called only once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_ImagesList_ViewBinding implements Unbinder {
  private Activity_ImagesList target;

  private View linBackView;

  @UiThread
  public Activity_ImagesList_ViewBinding(Activity_ImagesList target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ImagesList_ViewBinding(Activity_ImagesList target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // click method so the error message points at them.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // Kept so unbind can detach the click listener after the activity fields are cleared.
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ImagesList target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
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
