/*
 * ButterKnife binding that finds the work image view in a collection row, stores it on the holder,
 * and clears it again on unbind.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_CollectionsImages$NormalViewHolder_ViewBinding implements Unbinder {
    private Adapter_CollectionsImages.NormalViewHolder target;

    public Adapter_CollectionsImages$NormalViewHolder_ViewBinding(Adapter_CollectionsImages.NormalViewHolder target, View source) {
        this.target = target;

        // Throws if Img_work is missing from the row or is not an ImageView.
        target.ImgWork = Utils.findRequiredViewAsType(source, R.id.Img_work, "field 'ImgWork'", ImageView.class);
    }

    @Override
    public void unbind() {
        Adapter_CollectionsImages.NormalViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ImgWork = null;
    }
}
