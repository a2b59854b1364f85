/*
 * Looks up the required RecyclerView with id margin_recyclerview in the given view, stores it in
 * the fragment's recyclerView field, and unbind sets that field back to null.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

/**
 * Binds the package list of fm_pay_deposit2; unbind releases it.
 */
public class Fragment_BusinessPayDeposit_v2_ViewBinding implements Unbinder {
  private Fragment_BusinessPayDeposit_v2 target;

  public Fragment_BusinessPayDeposit_v2_ViewBinding(Fragment_BusinessPayDeposit_v2 target,
      View source) {
    this.target = target;

    // Throws when the id is absent, so the source must be the view that holds the fragment's
    // layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.margin_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_BusinessPayDeposit_v2 target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
