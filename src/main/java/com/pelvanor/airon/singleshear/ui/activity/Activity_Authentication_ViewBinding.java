/*
 * Binds Activity_Authentication's view fields to views found under a source view and routes clicks
 * from six of them to onViewClicked; unbind undoes all of it. Every lookup is required and throws
 * when its id is missing from the layout, so binding must happen after the content view is set.
 * The bound*View fields keep the clickable views so unbind can remove their listeners after the
 * target's fields are cleared.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_Authentication_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private Activity_Authentication target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to detach their listeners.
   */
  private View boundLinBackView;
  private View boundTxtMaleView;
  private View boundTxtFemaleView;
  private View boundTxtAddAddressView;
  private View boundBtnNextView;
  private View boundBtnCodeView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated.
   */
  public Activity_Authentication_ViewBinding(Activity_Authentication target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Authentication_ViewBinding(final Activity_Authentication target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // The description string goes into the exception message when the id is absent. Views with a
    // click handler are found first and cast afterwards, so the same View can also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    boundLinBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_male, "field 'txtMale' and method 'onViewClicked'");
    target.txtMale = Utils.castView(view, R.id.txt_male, "field 'txtMale'", TextView.class);
    boundTxtMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_female, "field 'txtFemale' and method 'onViewClicked'");
    target.txtFemale = Utils.castView(view, R.id.txt_female, "field 'txtFemale'", TextView.class);
    boundTxtFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add_address, "field 'txtAddAddress' and method 'onViewClicked'");
    target.txtAddAddress = Utils.castView(view, R.id.txt_add_address, "field 'txtAddAddress'", TextView.class);
    boundTxtAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click binding, so they are only looked up and cast.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    boundBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    boundBtnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // myAddressEt is bound last and also has no listener. Activity_Authentication reads the
    // address from it in CheckContent.
    target.myAddressEt = Utils.findRequiredViewAsType(source, R.id.et_my_address, "field 'myAddressEt'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_Authentication target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields are, so the binding reads as cleared even if a
    // later step throws.
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.toolbar = null;
    target.etName = null;
    target.txtMale = null;
    target.txtFemale = null;
    target.txtAddAddress = null;
    target.txtTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnNext = null;
    target.btnCode = null;
    target.myAddressEt = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    boundLinBackView.setOnClickListener(null);
    boundLinBackView = null;
    boundTxtMaleView.setOnClickListener(null);
    boundTxtMaleView = null;
    boundTxtFemaleView.setOnClickListener(null);
    boundTxtFemaleView = null;
    boundTxtAddAddressView.setOnClickListener(null);
    boundTxtAddAddressView = null;
    boundBtnNextView.setOnClickListener(null);
    boundBtnNextView = null;
    boundBtnCodeView.setOnClickListener(null);
    boundBtnCodeView = null;
  }
}
