/*
 * ButterKnife binding for Fragment_BusinessPayDeposit_v1. It assigns the card container, price
 * text, level text, level icon and selection icon from the inflated layout, and nulls all of them
 * again on unbind.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Fragment_BusinessPayDeposit_v1_ViewBinding implements Unbinder {
  private Fragment_BusinessPayDeposit_v1 target;

  public Fragment_BusinessPayDeposit_v1_ViewBinding(Fragment_BusinessPayDeposit_v1 target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field.
    target.levelCard = Utils.findRequiredViewAsType(source, R.id.el1, "field 'levelCard'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_title1, "field 'titleTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.txt_level1, "field 'levelTv'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'levelIv'", ImageView.class);
    target.selectedIv = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'selectedIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_BusinessPayDeposit_v1 target = this.target;
    // Unbind works only once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelCard = null;
    target.titleTv = null;
    target.levelTv = null;
    target.levelIv = null;
    target.selectedIv = null;
  }
}
