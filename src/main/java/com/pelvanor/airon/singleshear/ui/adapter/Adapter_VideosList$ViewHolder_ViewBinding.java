/*
 * Fills the thumbnail image and its enclosing `RelativeLayout` of an
 * `Adapter_VideosList.ViewHolder` by id lookup and casting. `unbind` nulls both fields, and
 * calling it a second time throws.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_VideosList$ViewHolder_ViewBinding implements Unbinder {
  private Adapter_VideosList.ViewHolder target;

  @UiThread
  public Adapter_VideosList$ViewHolder_ViewBinding(Adapter_VideosList.ViewHolder target,
      View source) {
    this.target = target;

    target.ImgWork = Utils.findRequiredViewAsType(source, R.id.Img_work, "field 'ImgWork'", ImageView.class);
    target.imageRl = Utils.findRequiredViewAsType(source, R.id.imageRl, "field 'imageRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Adapter_VideosList.ViewHolder target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImgWork = null;
    target.imageRl = null;
  }
}
