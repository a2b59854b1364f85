/*
 * Looks up the list and refresh layout of a Fragment_ConsumerOrders by id and stores them in its
 * fields. unbind later sets both fields back to null, so callers must check them before use.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_ConsumerOrders_ViewBinding implements Unbinder {
  private Fragment_ConsumerOrders target;

  @UiThread
  public Fragment_ConsumerOrders_ViewBinding(Fragment_ConsumerOrders target, View source) {
    this.target = target;

    // Throws if either view is missing from the layout or has another type; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_ConsumerOrders target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
