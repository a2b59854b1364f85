/*
 * Fills an UpdateViewHolder's three view fields from the add-cell row and clears them on unbind.
 * ButterKnife.bind in the holder's constructor creates it.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_VideoList$UpdateViewHolder_ViewBinding implements Unbinder {
    private Activity_VideoList.UpdateViewHolder target;

    public Activity_VideoList$UpdateViewHolder_ViewBinding(Activity_VideoList.UpdateViewHolder target,
            View source) {
        this.target = target;

        // Each lookup is required, so item_update_video must contain Img_Add, txt_update and
        // Re_Add with these types, or building the holder throws.
        target.ImgAdd = Utils.findRequiredViewAsType(source, R.id.Img_Add, "field 'ImgAdd'", ImageView.class);
        target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
        target.ReAdd = Utils.findRequiredViewAsType(source, R.id.Re_Add, "field 'ReAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Activity_VideoList.UpdateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw, so the views are released only
        // once.
        this.target = null;

        target.ImgAdd = null;
        target.txtUpdate = null;
        target.ReAdd = null;
    }
}
