/*
 * Fills the address text, the detail text and the clickable row layout of an
 * `Adapter_Nearby.MyHolder` by looking each one up by id and casting it. `unbind` nulls those
 * fields again and may be called only once.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_Nearby$MyHolder_ViewBinding implements Unbinder {
  private Adapter_Nearby.MyHolder target;

  @UiThread
  public Adapter_Nearby$MyHolder_ViewBinding(Adapter_Nearby.MyHolder target, View source) {
    this.target = target;

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailTv'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Adapter_Nearby.MyHolder target = this.target;
    // Clearing `target` first makes any later `unbind` call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.detailTv = null;
    target.linearLayout = null;
  }
}
