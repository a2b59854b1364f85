/*
 * Binds the one image view of an image-list row by id and nulls it on unbind. The lookup throws if
 * the view is missing, and a second unbind throws because target is already null.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_ImagesList$ViewHolder_ViewBinding implements Unbinder {
  private Adapter_ImagesList.ViewHolder target;

  public Adapter_ImagesList$ViewHolder_ViewBinding(Adapter_ImagesList.ViewHolder target,
      View source) {
    this.target = target;

    target.ImgWork = Utils.findRequiredViewAsType(source, R.id.Img_work, "field 'ImgWork'", ImageView.class);
  }

  @Override
  public void unbind() {
    Adapter_ImagesList.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImgWork = null;
  }
}
