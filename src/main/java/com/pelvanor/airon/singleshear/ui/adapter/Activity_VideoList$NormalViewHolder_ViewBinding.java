/*
 * Fills a NormalViewHolder's ImgWork and imageRl fields from the given row view and clears them on
 * unbind. The holder's constructor creates it through ButterKnife.bind(this, itemView).
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_VideoList$NormalViewHolder_ViewBinding implements Unbinder {
    private Activity_VideoList.NormalViewHolder target;

    public Activity_VideoList$NormalViewHolder_ViewBinding(Activity_VideoList.NormalViewHolder target, View source) {
        this.target = target;

        // Both lookups are required: a row layout without Img_work or imageRl, or with a different
        // view type, throws while the holder is built.
        target.ImgWork = Utils.findRequiredViewAsType(source, R.id.Img_work, "field 'ImgWork'", ImageView.class);
        target.imageRl = Utils.findRequiredViewAsType(source, R.id.imageRl, "field 'imageRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Activity_VideoList.NormalViewHolder target = this.target;
        // Nulling target first makes any later unbind call throw, so the views are released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ImgWork = null;
        target.imageRl = null;
    }
}
