/*
 * Connects Activity_ConsumerEvaluation to its layout. Five views are found by id and stored in the
 * activity. The back row and the commit button each get a debouncing listener that hands the view
 * to onViewClicked, which switches on its id. unbind reverses everything and may run only once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_ConsumerEvaluation_ViewBinding implements Unbinder {
  private Activity_ConsumerEvaluation target;

  private View linBackView;
  private View btnCommitView;

  public Activity_ConsumerEvaluation_ViewBinding(Activity_ConsumerEvaluation target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ConsumerEvaluation_ViewBinding(final Activity_ConsumerEvaluation target, View source) {
    this.target = target;

    // One local is reused for both clickable views, and each is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Finds and type-checks in one step; a missing id or a view that is not a RatingBar throws
    // here.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ConsumerEvaluation target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.ratingBar = null;
    target.etContent = null;
    target.btnCommit = null;

    // Removing the listeners releases the anonymous classes that hold the activity; then the
    // stored views are dropped.
    linBackView.setOnClickListener(null);
    linBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
