/*
 * Connects the login layout to the activity's fields. The constructor looks up the phone input,
 * the code input and the two buttons in the source view, stores them on the activity, and sends
 * clicks on both buttons to the activity's single onViewClicked, which tells them apart by the
 * view it gets. The button views are also kept here so that unbind can detach their listeners.
 * Unbind may run only once, and afterwards the activity's bound fields are null again.
 */
package com.pelvanor.airon.singleshear.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_Login_ViewBinding implements Unbinder {
  private Activity_Login target;

  private View btnCodeView;
  private View btnLoginView;

  /**
   * With no source view, the activity's window decor view is searched, so the content view must
   * already be set when this runs.
   */
  public Activity_Login_ViewBinding(Activity_Login target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Login_ViewBinding(final Activity_Login target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A required lookup throws when the id is missing from the layout; the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // DebouncingOnClickListener drops a click that comes before its posted re-enable has run, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Login target = this.target;
    // The guard makes a second unbind throw, so double release is found rather than passed over.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnLogin = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
