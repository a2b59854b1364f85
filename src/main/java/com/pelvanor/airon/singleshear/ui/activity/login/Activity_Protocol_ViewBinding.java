/*
 * Binds the protocol screen's back row, title and WebView into the activity's fields, and sends
 * clicks on the back row to onViewClicked. Unbind clears those fields and the listener, and it may
 * run only once.
 */
package com.pelvanor.airon.singleshear.ui.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_Protocol_ViewBinding implements Unbinder {
  private Activity_Protocol target;

  private View linBackView;

  /**
   * With no source view, the activity's window decor view is searched, so setContentView must have
   * run first.
   */
  public Activity_Protocol_ViewBinding(Activity_Protocol target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Protocol_ViewBinding(final Activity_Protocol target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted description when an id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // The debounce drops a repeated tap before its re-enable runs, so finish is not called twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    Activity_Protocol target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.webView = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the view no
    // longer keeps it reachable.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
