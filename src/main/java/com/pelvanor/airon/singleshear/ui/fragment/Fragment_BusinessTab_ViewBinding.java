/*
 * Looks up the tab bar and pager of a Fragment_BusinessTab by id, stores them in its fields, and
 * clears those fields on unbind.
 */
package com.pelvanor.airon.singleshear.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pelvanor.airon.singleshear.R;

public class Fragment_BusinessTab_ViewBinding implements Unbinder {
  private Fragment_BusinessTab target;

  @UiThread
  public Fragment_BusinessTab_ViewBinding(Fragment_BusinessTab target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, this throws, and the quoted text names the
    // field in the error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'mTabLayout'", SegmentTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Fragment_BusinessTab target = this.target;
    // Nulling target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.vpContent = null;
  }
}
