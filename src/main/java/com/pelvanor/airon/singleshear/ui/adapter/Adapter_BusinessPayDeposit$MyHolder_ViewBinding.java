/*
 * ButterKnife binding for the deposit package row holder. The constructor finds the amount, level
 * text and level icon views in the inflated row and stores them on the holder, and unbind clears
 * them.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Adapter_BusinessPayDeposit$MyHolder_ViewBinding implements Unbinder {
    private Adapter_BusinessPayDeposit.MyHolder target;

    public Adapter_BusinessPayDeposit$MyHolder_ViewBinding(Adapter_BusinessPayDeposit.MyHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view is not of
        // the given type.
        target.countTv = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'countTv'", TextView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'levelTv'", TextView.class);
        target.levelLv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'levelLv'", ImageView.class);
    }

    @Override
    public void unbind() {
        Adapter_BusinessPayDeposit.MyHolder target = this.target;
        // A second unbind call fails here, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countTv = null;
        target.levelTv = null;
        target.levelLv = null;
    }
}
