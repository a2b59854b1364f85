/*
 * Binds Activity_PlayImage's image view and makes a tap on it call onClick. unbind clears the
 * field and the listener once and throws on a second call.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_PlayImage_ViewBinding implements Unbinder {
  private Activity_PlayImage target;

  /**
   * Holds the same view that is written into target.imageView, kept so that unbind can detach its
   * listener.
   */
  private View imageView;

  public Activity_PlayImage_ViewBinding(Activity_PlayImage target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_PlayImage_ViewBinding(final Activity_PlayImage target, View source) {
    this.target = target;

    View view;
    // The image must exist in the layout; if it is absent, binding throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_PlayImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Without removing the listener, the view would keep the activity reachable through the
    // anonymous class.
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
