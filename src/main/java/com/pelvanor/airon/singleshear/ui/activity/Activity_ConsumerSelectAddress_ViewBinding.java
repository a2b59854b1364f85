/*
 * Fills the address screen's fields with views found by id under a given root view, casting each
 * one to its declared type. It also hooks four clickable views to the activity's onViewClicked
 * through a debouncing listener. The clicked views are kept so unbind can detach their listeners
 * later. unbind also sets every bound field to null and may run only once.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_ConsumerSelectAddress_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a second unbind call is detected.
   */
  private Activity_ConsumerSelectAddress target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View linBackClickedView;

  private View linSelectAreaClickedView;

  private View btnSaveClickedView;

  private View addressTvClickedView;

  public Activity_ConsumerSelectAddress_ViewBinding(Activity_ConsumerSelectAddress target) {
    // Searches the activity's whole window, through its decor view, for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ConsumerSelectAddress_ViewBinding(final Activity_ConsumerSelectAddress target,
      View source) {
    this.target = target;

    View view;
    // The text names the field, so a missing id or a wrong view type produces a readable error
    // from the library.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view receives the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClickedView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // released at the next frame, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.txtProvince = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'txtProvince'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_select_area, "field 'linSelectArea' and method 'onViewClicked'");
    target.linSelectArea = Utils.castView(view, R.id.lin_select_area, "field 'linSelectArea'", LinearLayout.class);
    linSelectAreaClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_address, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.tv_chose_address, "field 'addressTv'", TextView.class);
    addressTvClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_ConsumerSelectAddress target = this.target;
    // Guards against a second call, which would otherwise fail on the click views that were set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.txtProvince = null;
    target.txtCity = null;
    target.txtArea = null;
    target.linSelectArea = null;
    target.etAddress = null;
    target.btnSave = null;
    target.addressTv = null;
    target.nameEt = null;
    target.phoneEt = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the activity.
    linBackClickedView.setOnClickListener(null);
    linBackClickedView = null;
    linSelectAreaClickedView.setOnClickListener(null);
    linSelectAreaClickedView = null;
    btnSaveClickedView.setOnClickListener(null);
    btnSaveClickedView = null;
    addressTvClickedView.setOnClickListener(null);
    addressTvClickedView = null;
  }
}
