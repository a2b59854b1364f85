/*
 * Connects Activity_ChoseAddress to its layout. The constructor finds four views by id, stores
 * them in the activity's fields, and sends back-row clicks to onViewClicked through a debouncing
 * listener. unbind undoes all of it and may run only once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelvanor.airon.singleshear.R;

public class Activity_ChoseAddress_ViewBinding implements Unbinder {
  private Activity_ChoseAddress target;

  private View linBackView;

  public Activity_ChoseAddress_ViewBinding(Activity_ChoseAddress target) {
    // The one-argument form searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ChoseAddress_ViewBinding(final Activity_ChoseAddress target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    // The back view is kept so unbind can remove its click listener after the activity's fields
    // are cleared.
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_ChoseAddress target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.mapView = null;
    target.recyclerView = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
