/*
 * ButterKnife binding for the upload tile. The constructor finds the add icon, the caption and the
 * clickable container in the row and stores them on the holder, and unbind releases all three.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_CollectionsImages$UpdateViewHolder_ViewBinding implements Unbinder {
    private Adapter_CollectionsImages.UpdateViewHolder target;

    public Adapter_CollectionsImages$UpdateViewHolder_ViewBinding(Adapter_CollectionsImages.UpdateViewHolder target, View source) {
        this.target = target;

        target.ImgAdd = Utils.findRequiredViewAsType(source, R.id.Img_Add, "field 'ImgAdd'", ImageView.class);
        target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
        // ReAdd is the view the adapter attaches the upload click to.
        target.ReAdd = Utils.findRequiredViewAsType(source, R.id.Re_Add, "field 'ReAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Adapter_CollectionsImages.UpdateViewHolder target = this.target;
        // A second unbind throws, as the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ImgAdd = null;
        target.txtUpdate = null;
        target.ReAdd = null;
    }
}
