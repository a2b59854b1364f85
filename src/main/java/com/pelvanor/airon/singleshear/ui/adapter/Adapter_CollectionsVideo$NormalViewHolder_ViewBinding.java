/*
 * Binds the image view and container of a normal collection-video row to the holder's fields by
 * id, and nulls them again on unbind. The constructor does the lookups at once. Unbind nulls
 * target first, so a second call throws instead of clearing twice.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_CollectionsVideo$NormalViewHolder_ViewBinding implements Unbinder {
  private Adapter_CollectionsVideo.NormalViewHolder target;

  public Adapter_CollectionsVideo$NormalViewHolder_ViewBinding(
      Adapter_CollectionsVideo.NormalViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.ImgWork = Utils.findRequiredViewAsType(source, R.id.Img_work, "field 'ImgWork'", ImageView.class);
    target.imageRl = Utils.findRequiredViewAsType(source, R.id.imageRl, "field 'imageRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Adapter_CollectionsVideo.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImgWork = null;
    target.imageRl = null;
  }
}
