/*
 * Connects the Activity_UploadProfessionalQualification screen to its layout. The constructor
 * finds each required view by id, casts it and assigns it to the target's fields. Four clickable
 * views get debouncing listeners, and each one forwards to the target's onViewClicked. unbind()
 * nulls the fields, detaches those listeners and throws if the binding was already cleared.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;

public class Activity_UploadProfessionalQualification_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private Activity_UploadProfessionalQualification target;

  /**
   * This and the next three fields hold their views only so unbind() can remove the listeners it
   * attached.
   */
  private View linBackClickView;

  private View qualificationCertificateClickView;

  private View btnCommitClickView;

  private View txtContactClickView;

  public Activity_UploadProfessionalQualification_ViewBinding(Activity_UploadProfessionalQualification target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_UploadProfessionalQualification_ViewBinding(
      final Activity_UploadProfessionalQualification target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Every lookup here is required, so a layout missing any of these ids fails binding instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.QualificationCertificate, "field 'QualificationCertificate' and method 'onViewClicked'");
    target.QualificationCertificate = Utils.castView(view, R.id.QualificationCertificate, "field 'QualificationCertificate'", CardView.class);
    qualificationCertificateClickView = view;
    // Only clicks are wired here; the long-click on this card is registered by the activity
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPrompt = Utils.findRequiredViewAsType(source, R.id.txt_prompt, "field 'txtPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_contact, "field 'txtContact' and method 'onViewClicked'");
    target.txtContact = Utils.castView(view, R.id.txt_contact, "field 'txtContact'", TextView.class);
    txtContactClickView = view;
    // The contact text forwards to onViewClicked like the other three clickable views; what
    // happens next depends on that method's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQualificationCertificate = Utils.findRequiredViewAsType(source, R.id.iv_QualificationCertificate, "field 'ivQualificationCertificate'", ImageView.class);
    target.linQualificationCertificate = Utils.findRequiredViewAsType(source, R.id.lin_QualificationCertificate, "field 'linQualificationCertificate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_UploadProfessionalQualification target = this.target;
    // The target doubles as the live marker: after the first unbind() it is null, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.QualificationCertificate = null;
    target.btnCommit = null;
    target.txtPrompt = null;
    target.txtContact = null;
    target.ivQualificationCertificate = null;
    target.linQualificationCertificate = null;

    // Detaching the listeners means views that are still alive stop forwarding clicks to an
    // activity whose fields are now null.
    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
    qualificationCertificateClickView.setOnClickListener(null);
    qualificationCertificateClickView = null;
    btnCommitClickView.setOnClickListener(null);
    btnCommitClickView = null;
    txtContactClickView.setOnClickListener(null);
    txtContactClickView = null;
  }
}
