/*
 * ButterKnife binding for Fragment_BusinessOrder: the constructor looks up recyclerView and
 * smartRefresh in the inflated view and stores them in the fragment, and unbind clears both.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_BusinessOrder_ViewBinding implements Unbinder {
  private Fragment_BusinessOrder target;

  public Fragment_BusinessOrder_ViewBinding(Fragment_BusinessOrder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_BusinessOrder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
