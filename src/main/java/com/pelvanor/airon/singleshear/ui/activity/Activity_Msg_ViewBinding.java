/*
 * Binds Activity_Msg's fields to the title bar, RecyclerView and SmartRefreshLayout in its layout,
 * and sends back-bar clicks to onViewClicked. Construction looks up every view and fails at once
 * on any missing id. unbind nulls the fields and detaches the listener, and a second call throws.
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

public class Activity_Msg_ViewBinding implements Unbinder {
  private Activity_Msg target;

  private View linBackView;

  public Activity_Msg_ViewBinding(Activity_Msg target) {
    // Searches from the window's decor view, which needs the content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Msg_ViewBinding(final Activity_Msg target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // The back bar is looked up once and then used for the field, the stored reference and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    // The list and the refresh layout are required as well, because Activity_Msg's initEvent uses
    // both without null checks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Msg target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
