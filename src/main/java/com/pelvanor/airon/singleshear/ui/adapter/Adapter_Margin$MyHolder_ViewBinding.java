/*
 * Fills the four row views of an `Adapter_Margin.MyHolder` by looking each one up by id in the
 * inflated row and casting it to its widget type. `unbind` later nulls those fields again. The
 * constructor has to run first, and `unbind` may run only once.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_Margin$MyHolder_ViewBinding implements Unbinder {
  private Adapter_Margin.MyHolder target;

  @UiThread
  public Adapter_Margin$MyHolder_ViewBinding(Adapter_Margin.MyHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'levelTv'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'levelIv'", ImageView.class);
    target.selectedIv = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'selectedIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Adapter_Margin.MyHolder target = this.target;
    // A second `unbind` finds the target already cleared, so it throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.levelTv = null;
    target.levelIv = null;
    target.selectedIv = null;
  }
}
