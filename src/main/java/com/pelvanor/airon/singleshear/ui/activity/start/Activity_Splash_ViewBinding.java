/*
 * Links Activity_Splash's imSplash field to the im_splash view and unlinks it again; the
 * one-argument constructor searches the activity window's decor view.
 */
package com.pelvanor.airon.singleshear.ui.activity.start;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_Splash_ViewBinding implements Unbinder {
    private Activity_Splash target;

    public Activity_Splash_ViewBinding(Activity_Splash target) {
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Splash_ViewBinding(Activity_Splash target, View source) {
        this.target = target;

        // A required lookup: a missing view, or one that is not an ImageView, throws here rather
        // than later.
        target.imSplash = Utils.findRequiredViewAsType(source, R.id.im_splash, "field 'imSplash'", ImageView.class);
    }

    @Override
    public void unbind() {
        Activity_Splash target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imSplash = null;
    }
}
