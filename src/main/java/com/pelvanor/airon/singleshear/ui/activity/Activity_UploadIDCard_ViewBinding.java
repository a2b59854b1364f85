/*
 * Connects the Activity_UploadIDCard screen to its layout. The constructor finds each required
 * view by id under the source view, casts it to the field's type and stores it on the target. It
 * also gives five clickable views debouncing listeners that all forward to the target's single
 * onViewClicked. Binding must happen after the activity's content view exists, because every
 * lookup is required. unbind() reverses the work: it nulls every target field, detaches the five
 * listeners, and may be called only once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_UploadIDCard_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind() sets it to null and uses that to detect a second
   * call.
   */
  private Activity_UploadIDCard target;

  /**
   * Kept only so unbind() can remove the listener from this view; the same pattern applies to the
   * other four click-view fields.
   */
  private View linBackClickView;

  private View idCardPositiveClickView;

  private View idCardNegativeClickView;

  private View idCard2ClickView;

  private View btnNextClickView;

  public Activity_UploadIDCard_ViewBinding(Activity_UploadIDCard target) {
    // Uses the window's decor view as the search root, so any view in the whole activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_UploadIDCard_ViewBinding(final Activity_UploadIDCard target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Each clickable view is looked up once, then used three ways: cast into the target field,
    // saved as a click view, and given a listener.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    // All five clickable views share onViewClicked, so the activity has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.IDCardPositive, "field 'IDCardPositive' and method 'onViewClicked'");
    target.IDCardPositive = Utils.castView(view, R.id.IDCardPositive, "field 'IDCardPositive'", CardView.class);
    idCardPositiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IDCardNegative, "field 'IDCardNegative' and method 'onViewClicked'");
    target.IDCardNegative = Utils.castView(view, R.id.IDCardNegative, "field 'IDCardNegative'", CardView.class);
    idCardNegativeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IDCard2, "field 'IDCard2' and method 'onViewClicked'");
    target.IDCard2 = Utils.castView(view, R.id.IDCard2, "field 'IDCard2'", CardView.class);
    idCard2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are bound as fields only and get no listener.
    target.linAddPositive = Utils.findRequiredViewAsType(source, R.id.lin_add_positive, "field 'linAddPositive'", RelativeLayout.class);
    target.linAddNegative = Utils.findRequiredViewAsType(source, R.id.lin_add_negative, "field 'linAddNegative'", RelativeLayout.class);
    target.linAdd2 = Utils.findRequiredViewAsType(source, R.id.lin_add2, "field 'linAdd2'", RelativeLayout.class);
    target.ivAddPositive = Utils.findRequiredViewAsType(source, R.id.iv_add_positive, "field 'ivAddPositive'", ImageView.class);
    target.ivAddNegative = Utils.findRequiredViewAsType(source, R.id.iv_add_negative, "field 'ivAddNegative'", ImageView.class);
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'ivAdd2'", ImageView.class);
  }

  @Override
  public void unbind() {
    Activity_UploadIDCard target = this.target;
    // A second unbind() fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity even though the local copy is
    // still used below.
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.IDCardPositive = null;
    target.IDCardNegative = null;
    target.IDCard2 = null;
    target.btnNext = null;
    target.linAddPositive = null;
    target.linAddNegative = null;
    target.linAdd2 = null;
    target.ivAddPositive = null;
    target.ivAddNegative = null;
    target.ivAdd2 = null;

    // Removing the listeners stops views that outlive the binding from calling back into the
    // activity.
    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
    idCardPositiveClickView.setOnClickListener(null);
    idCardPositiveClickView = null;
    idCardNegativeClickView.setOnClickListener(null);
    idCardNegativeClickView = null;
    idCard2ClickView.setOnClickListener(null);
    idCard2ClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
