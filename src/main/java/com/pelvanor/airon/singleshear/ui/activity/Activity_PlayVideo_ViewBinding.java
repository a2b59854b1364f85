/*
 * Binds Activity_PlayVideo's player field to the R.id.videoplayer view and clears it again on
 * unbind.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class Activity_PlayVideo_ViewBinding implements Unbinder {
  private Activity_PlayVideo target;

  public Activity_PlayVideo_ViewBinding(Activity_PlayVideo target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_PlayVideo_ViewBinding(Activity_PlayVideo target, View source) {
    this.target = target;

    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    Activity_PlayVideo target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcVideoPlayerStandard = null;
  }
}
