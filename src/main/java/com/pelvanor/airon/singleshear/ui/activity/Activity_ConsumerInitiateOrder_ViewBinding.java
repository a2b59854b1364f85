/*
 * Binds the views of the consumer order-initiation screen to the fields of
 * Activity_ConsumerInitiateOrder and routes their clicks back to it. The constructor looks up each
 * view by resource id under a root view, casts it to the field's type and stores it on the
 * activity. Fifteen clickable views also get a debounced listener that calls target.onViewClicked,
 * and each is kept in a private field of its own. unbind() later clears the activity's fields and
 * removes those listeners, and it may run only once per binding.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelvanor.airon.singleshear.R;

public class Activity_ConsumerInitiateOrder_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which also serves as the flag that rejects
   * a second call.
   */
  private Activity_ConsumerInitiateOrder target;

  /**
   * Each of these View fields holds one clickable view. unbind() uses them to detach listeners,
   * because by that point it has already set the activity's own fields to null.
   */
  private View linBackView;

  private View txtSelectAddressView;

  private View addressView;

  private View btnNowView;

  private View btnReservationView;

  private View ivBothView;

  private View ivBoyView;

  private View ivGirlView;

  private View tvBothView;

  private View tvBoyView;

  private View tvGirlView;

  private View ivUserBoyView;

  private View ivUserGirlView;

  private View btnCreateOrderView;

  private View btnCancelOrderView;

  private View lvShowView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The content view must already be set, or the lookups find nothing.
   */
  public Activity_ConsumerInitiateOrder_ViewBinding(Activity_ConsumerInitiateOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root whose subtree must contain every id below. A missing id, or a view of the
   * wrong class, makes the ButterKnife Utils lookup throw IllegalStateException; the quoted
   * description string is used only for that error message.
   */
  public Activity_ConsumerInitiateOrder_ViewBinding(final Activity_ConsumerInitiateOrder target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each one needs both the raw View (kept for
    // unbind) and the cast field on the activity.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // Clickable views are found and cast in two steps. The uncast View goes into linBackView and
    // similar fields so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // DebouncingOnClickListener drops a click that comes before an earlier one has been handled,
    // so a fast double tap calls onViewClicked once. Every listener here forwards to that same
    // method, which must tell views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    // The map widget is typed as the Baidu MapView. The layout element with id mapView must be
    // that class or a subclass, or the cast fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_address, "field 'txtSelectAddress' and method 'onViewClicked'");
    target.txtSelectAddress = Utils.castView(view, R.id.txt_select_address, "field 'txtSelectAddress'", TextView.class);
    txtSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    // The address card is bound as an androidx CardView, and the whole card is clickable as well
    // as txtSelectAddress.
    target.address = Utils.castView(view, R.id.address, "field 'address'", CardView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_now, "field 'btnNow' and method 'onViewClicked'");
    target.btnNow = Utils.castView(view, R.id.btn_now, "field 'btnNow'", Button.class);
    btnNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onViewClicked'");
    target.btnReservation = Utils.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    btnReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain display fields are fetched and cast in one call and get no listener.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtSelectObject = Utils.findRequiredViewAsType(source, R.id.txt_select_object, "field 'txtSelectObject'", TextView.class);
    target.txtSelectUserObject = Utils.findRequiredViewAsType(source, R.id.txt_select_user_object, "field 'txtSelectUserObject'", TextView.class);
    // The three iv_ and three tv_ views for both, boy and girl each get a listener of their own,
    // so both the image and the label of each choice send clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_both, "field 'ivBoth' and method 'onViewClicked'");
    target.ivBoth = Utils.castView(view, R.id.iv_both, "field 'ivBoth'", ImageView.class);
    ivBothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'ivBoy' and method 'onViewClicked'");
    target.ivBoy = Utils.castView(view, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    ivBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_girl, "field 'ivGirl' and method 'onViewClicked'");
    target.ivGirl = Utils.castView(view, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    ivGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_both, "field 'tvBoth' and method 'onViewClicked'");
    target.tvBoth = Utils.castView(view, R.id.tv_both, "field 'tvBoth'", TextView.class);
    tvBothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onViewClicked'");
    target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    tvBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onViewClicked'");
    target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    tvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second pair of image choices, separate from the trio above, also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_user_boy, "field 'ivUserBoy' and method 'onViewClicked'");
    target.ivUserBoy = Utils.castView(view, R.id.iv_user_boy, "field 'ivUserBoy'", ImageView.class);
    ivUserBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_girl, "field 'ivUserGirl' and method 'onViewClicked'");
    target.ivUserGirl = Utils.castView(view, R.id.iv_user_girl, "field 'ivUserGirl'", ImageView.class);
    ivUserGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Time and cost inputs are bound as EditText. Reading or parsing their text is left to the
    // activity.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etHour = Utils.findRequiredViewAsType(source, R.id.et_hour, "field 'etHour'", EditText.class);
    target.etMinute = Utils.findRequiredViewAsType(source, R.id.et_minute, "field 'etMinute'", EditText.class);
    target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
    target.linMutualAid = Utils.findRequiredViewAsType(source, R.id.lin_mutual_aid, "field 'linMutualAid'", LinearLayout.class);
    // The field name userLv differs from its id lv_user, like addressRl, waitfortakeLv and
    // showBehaviorLv further down. Renaming either side means changing the id reference here.
    target.userLv = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'userLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onViewClicked'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
    btnCreateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'addressRl'", RelativeLayout.class);
    target.waitfortakeLv = Utils.findRequiredViewAsType(source, R.id.lv_wait_for_take_order, "field 'waitfortakeLv'", LinearLayout.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'orderTimeTv'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    // btn_cancel_order is cast to TextView, not Button. Because Button extends TextView, the
    // layout may use either one.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btn_cancel_order' and method 'onViewClicked'");
    target.btn_cancel_order = Utils.castView(view, R.id.btn_cancel_order, "field 'btn_cancel_order'", TextView.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id lv_show is stored as showBehaviorLv. Its stored view goes into lvShowView so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.lv_show, "field 'showBehaviorLv' and method 'onViewClicked'");
    target.showBehaviorLv = Utils.castView(view, R.id.lv_show, "field 'showBehaviorLv'", LinearLayout.class);
    lvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chronometer is only bound, never given a listener. Starting and stopping it is the
    // activity's job.
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // null the activity's fields.
    Activity_ConsumerInitiateOrder target = this.target;
    // A second unbind() finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at the start, so even if a later step throws, a repeated call still fails on the
    // check above.
    this.target = null;

    // Every view field that the constructor set on the activity is nulled here, so the activity no
    // longer holds views from its layout.
    target.ivBack = null;
    target.tvLeftText = null;
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.mapView = null;
    target.txtAddress = null;
    target.txtSelectAddress = null;
    target.address = null;
    target.btnNow = null;
    target.btnReservation = null;
    target.txtTime = null;
    target.txtSelectObject = null;
    target.txtSelectUserObject = null;
    target.ivBoth = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.tvBoth = null;
    target.tvBoy = null;
    target.tvGirl = null;
    target.ivUserBoy = null;
    target.ivUserGirl = null;
    target.etContent = null;
    target.etHour = null;
    target.etMinute = null;
    target.etCost = null;
    target.linMutualAid = null;
    target.userLv = null;
    target.btnCreateOrder = null;
    target.bottomSheet = null;
    target.addressRl = null;
    target.waitfortakeLv = null;
    target.orderTimeTv = null;
    target.tv_order_status = null;
    target.timeTv = null;
    target.addressTv = null;
    target.btn_cancel_order = null;
    target.showBehaviorLv = null;
    target.chronometer = null;

    // The anonymous listeners capture target, so views that kept them would keep the activity
    // reachable. Each listener is removed through the stored View, and then that reference is
    // dropped too.
    linBackView.setOnClickListener(null);
    linBackView = null;
    txtSelectAddressView.setOnClickListener(null);
    txtSelectAddressView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    btnNowView.setOnClickListener(null);
    btnNowView = null;
    btnReservationView.setOnClickListener(null);
    btnReservationView = null;
    ivBothView.setOnClickListener(null);
    ivBothView = null;
    ivBoyView.setOnClickListener(null);
    ivBoyView = null;
    ivGirlView.setOnClickListener(null);
    ivGirlView = null;
    tvBothView.setOnClickListener(null);
    tvBothView = null;
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
    ivUserBoyView.setOnClickListener(null);
    ivUserBoyView = null;
    ivUserGirlView.setOnClickListener(null);
    ivUserGirlView = null;
    btnCreateOrderView.setOnClickListener(null);
    btnCreateOrderView = null;
    // The cancel control's stored view goes by the name btnCancelOrderView even though its field
    // on the activity is btn_cancel_order.
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    // lvShowView is the last clickable view, and after this the binding holds no views and no
    // target.
    lvShowView.setOnClickListener(null);
    lvShowView = null;
  }
}
