/*
 * Binds the add icon, update text and add container of the upload row to the holder's fields, and
 * nulls them on unbind. The lookups run once, in the constructor. Unbind nulls target first, so a
 * second call throws instead of clearing again.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_CollectionsVideo$UpdateViewHolder_ViewBinding implements Unbinder {
  private Adapter_CollectionsVideo.UpdateViewHolder target;

  public Adapter_CollectionsVideo$UpdateViewHolder_ViewBinding(
      Adapter_CollectionsVideo.UpdateViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, and the exception message carries the field
    // name.
    target.ImgAdd = Utils.findRequiredViewAsType(source, R.id.Img_Add, "field 'ImgAdd'", ImageView.class);
    target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
    target.ReAdd = Utils.findRequiredViewAsType(source, R.id.Re_Add, "field 'ReAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Adapter_CollectionsVideo.UpdateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImgAdd = null;
    target.txtUpdate = null;
    target.ReAdd = null;
  }
}
