/*
 * Looks up the home screen's views by ID from the given root and assigns 42 of them to the
 * activity's fields. Sixteen clickable views get a debouncing listener that forwards to the
 * activity's one onViewClicked, which must branch on the view ID. The map, tab strip, pager, slide
 * menu and switch buttons are only stored; nothing here links them or listens to them. The
 * constructor does all the work in one pass. unbind undoes it in two stages, activity fields first
 * and then listeners through the held click views, after which the object cannot rebind.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvanor.airon.singleshear.R;
import com.baidu.mapapi.map.MapView;
import com.cytador.widget.CustomSlidingTablayout;
import com.jkb.slidemenu.SlideMenuLayout;
import com.suke.widget.SwitchButton;

/**
 * Binds Activity_Home's 42 views and routes its click views to onViewClicked. ll_menu_five and
 * ll_menu_six are in the handler's click list but have no field and no case in the handler.
 */
public class Activity_Home_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; unbind checks for null here to detect a repeated call.
   */
  private Activity_Home target;

  /** Each clicked view is held here so unbind can detach its listener. */
  private View btnMenuClick;
  private View llAccountCenterClick;
  private View llPayMarginClick;
  private View llWorksCollectionClick;
  private View llSettingClick;
  private View btnCreateHaircutOrderClick;
  private View btnCreateMutualAidClick;
  private View llCustomerClick;
  private View rebateLvClick;
  private View specificationLvClick;
  private View collectionVideoLvClick;
  private View btnMsgClick;
  private View reUserCenterClick;
  private View llMerchantCertificationClick;
  /**
   * The last two hold views that have no activity field, so these references are the only way
   * unbind can reach them to detach their listeners.
   */
  private View llMenuFiveClick;
  private View llMenuSixClick;

  /**
   * Uses the window's decor view as the search root, so every ID below must exist in the window
   * once setContentView has run.
   */
  public Activity_Home_ViewBinding(Activity_Home target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order. The first missing ID or wrong type throws IllegalStateException,
   * which leaves the fields before it assigned and gives the caller no Unbinder to undo them.
   */
  public Activity_Home_ViewBinding(final Activity_Home target, View view) {
    this.target = target;

    // Each clickable view is found uncast first, so the same View can be cast into the field and
    // also remembered in its Click field. The quoted description only appears in the exception
    // message.
    View view1 = Utils.findRequiredView(view, R.id.btn_menu, "field 'btnMenu' and method 'onViewClicked'");
    target.btnMenu = Utils.castView(view1, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    btnMenuClick = view1;
    // All sixteen listeners call the same method with the tapped view, so a new clickable view
    // also needs its ID case in the activity's handler. The debouncing base class drops taps that
    // arrive before the main thread has handled the previous one.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Account center, pay margin, works collection and setting follow the same find, cast,
    // remember, listen pattern; only the ID, field type and Click field change.
    View view2 = Utils.findRequiredView(view, R.id.ll_account_center, "field 'llAccountCenter' and method 'onViewClicked'");
    target.llAccountCenter = Utils.castView(view2, R.id.ll_account_center, "field 'llAccountCenter'", LinearLayout.class);
    llAccountCenterClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.ll_pay_margin, "field 'llPayMargin' and method 'onViewClicked'");
    target.llPayMargin = Utils.castView(view3, R.id.ll_pay_margin, "field 'llPayMargin'", LinearLayout.class);
    llPayMarginClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.ll_works_collection, "field 'llWorksCollection' and method 'onViewClicked'");
    target.llWorksCollection = Utils.castView(view4, R.id.ll_works_collection, "field 'llWorksCollection'", LinearLayout.class);
    llWorksCollectionClick = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view5, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingClick = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which finds and casts in one
    // call; the Baidu MapView is only stored here.
    target.mapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mapView'", MapView.class);
    target.addressRl = Utils.findRequiredViewAsType(view, R.id.rl_address, "field 'addressRl'", RelativeLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'addressTv'", TextView.class);
    // Both create buttons are cast to Button, so a layout that uses another widget type for them
    // throws at bind time, not at click time.
    View view6 = Utils.findRequiredView(view, R.id.btn_create_haircut_order, "field 'btnCreateHaircutOrder' and method 'onViewClicked'");
    target.btnCreateHaircutOrder = Utils.castView(view6, R.id.btn_create_haircut_order, "field 'btnCreateHaircutOrder'", Button.class);
    btnCreateHaircutOrderClick = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.btn_create_mutual_aid, "field 'btnCreateMutualAid' and method 'onViewClicked'");
    target.btnCreateMutualAid = Utils.castView(view7, R.id.btn_create_mutual_aid, "field 'btnCreateMutualAid'", Button.class);
    btnCreateMutualAidClick = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab layout and the ViewPager are bound side by side, but nothing here pairs tabs with
    // pages.
    target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTablayout.class);
    target.vpContent = Utils.findRequiredViewAsType(view, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    View view8 = Utils.findRequiredView(view, R.id.ll_customer, "field 'llCustomer' and method 'onViewClicked'");
    target.llCustomer = Utils.castView(view8, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    llCustomerClick = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainSlideMenu = Utils.findRequiredViewAsType(view, R.id.mainSlideMenu, "field 'mainSlideMenu'", SlideMenuLayout.class);
    target.txtAppName = Utils.findRequiredViewAsType(view, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    target.txtNickname = Utils.findRequiredViewAsType(view, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.txtCreditRate = Utils.findRequiredViewAsType(view, R.id.txt_credit_rate, "field 'txtCreditRate'", TextView.class);
    // Field names and IDs differ here (ll_rebate goes to rebateLv, ll_specification to
    // specificationLv, ll_collection_video to collectionVideoLv). Cases in the handler must
    // therefore be matched by ID, not by field name.
    View view9 = Utils.findRequiredView(view, R.id.ll_rebate, "field 'rebateLv' and method 'onViewClicked'");
    target.rebateLv = Utils.castView(view9, R.id.ll_rebate, "field 'rebateLv'", LinearLayout.class);
    rebateLvClick = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view10 = Utils.findRequiredView(view, R.id.ll_specification, "field 'specificationLv' and method 'onViewClicked'");
    target.specificationLv = Utils.castView(view10, R.id.ll_specification, "field 'specificationLv'", LinearLayout.class);
    specificationLvClick = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtIncome = Utils.findRequiredViewAsType(view, R.id.txt_income, "field 'txtIncome'", TextView.class);
    target.txtMenuTitle = Utils.findRequiredViewAsType(view, R.id.txt_menu_title, "field 'txtMenuTitle'", TextView.class);
    View view11 = Utils.findRequiredView(view, R.id.ll_collection_video, "field 'collectionVideoLv' and method 'onViewClicked'");
    target.collectionVideoLv = Utils.castView(view11, R.id.ll_collection_video, "field 'collectionVideoLv'", LinearLayout.class);
    collectionVideoLvClick = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six text views get no listeners. Of the numbered menu IDs, only ll_menu_five and
    // ll_menu_six, near the end, are made clickable.
    target.txtMenuOne = Utils.findRequiredViewAsType(view, R.id.txt_menu_one, "field 'txtMenuOne'", TextView.class);
    target.txtMenuTwo = Utils.findRequiredViewAsType(view, R.id.txt_menu_two, "field 'txtMenuTwo'", TextView.class);
    target.txtMenuThree = Utils.findRequiredViewAsType(view, R.id.txt_menu_three, "field 'txtMenuThree'", TextView.class);
    target.txtMenuFour = Utils.findRequiredViewAsType(view, R.id.txt_menu_four, "field 'txtMenuFour'", TextView.class);
    target.txtMenuFive = Utils.findRequiredViewAsType(view, R.id.txt_menu_five, "field 'txtMenuFive'", TextView.class);
    target.txtMenuSix = Utils.findRequiredViewAsType(view, R.id.txt_menu_six, "field 'txtMenuSix'", TextView.class);
    View view12 = Utils.findRequiredView(view, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view12, R.id.btn_msg, "field 'btnMsg'", ImageButton.class);
    btnMsgClick = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Re_header_bg is cast to LinearLayout while the other Re_ views are RelativeLayouts; the
    // layout must declare each with exactly these types or castView throws.
    target.ReHeaderBg = Utils.findRequiredViewAsType(view, R.id.Re_header_bg, "field 'ReHeaderBg'", LinearLayout.class);
    target.ReSwitchMerchant = Utils.findRequiredViewAsType(view, R.id.Re_switch_merchant, "field 'ReSwitchMerchant'", RelativeLayout.class);
    target.ReMerchant = Utils.findRequiredViewAsType(view, R.id.Re_Merchant, "field 'ReMerchant'", RelativeLayout.class);
    // Re_user_center is the only Re_ view given a listener; Re_switch_merchant, Re_Merchant,
    // Re_switch_work and Re_income are stored without one.
    View view13 = Utils.findRequiredView(view, R.id.Re_user_center, "field 'ReUserCenter' and method 'onViewClicked'");
    target.ReUserCenter = Utils.castView(view13, R.id.Re_user_center, "field 'ReUserCenter'", RelativeLayout.class);
    reUserCenterClick = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two SwitchButtons receive no listener here, so toggles reach the activity only through
    // whatever it registers itself.
    target.switchBtnMerchant = Utils.findRequiredViewAsType(view, R.id.switch_btn_merchant, "field 'switchBtnMerchant'", SwitchButton.class);
    target.ReSwitchWork = Utils.findRequiredViewAsType(view, R.id.Re_switch_work, "field 'ReSwitchWork'", RelativeLayout.class);
    target.switchBtnWork = Utils.findRequiredViewAsType(view, R.id.switch_btn_work, "field 'switchBtnWork'", SwitchButton.class);
    View view14 = Utils.findRequiredView(view, R.id.ll_merchant_certification, "field 'llMerchantCertification' and method 'onViewClicked'");
    target.llMerchantCertification = Utils.castView(view14, R.id.ll_merchant_certification, "field 'llMerchantCertification'", LinearLayout.class);
    llMerchantCertificationClick = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ReIncome = Utils.findRequiredViewAsType(view, R.id.Re_income, "field 'ReIncome'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // line is stored as a plain View with no cast, so the layout may use any view type for it.
    target.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
    // The description names only the method, so a missing ID reports just that. The view is kept
    // solely in llMenuFiveClick so unbind can reach it.
    View view15 = Utils.findRequiredView(view, R.id.ll_menu_five, "method 'onViewClicked'");
    llMenuFiveClick = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view16 = Utils.findRequiredView(view, R.id.ll_menu_six, "method 'onViewClicked'");
    llMenuSixClick = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor in two passes, activity fields first and then listeners, so afterwards
   * neither the activity nor this binding holds any of the views.
   */
  @Override
  public void unbind() {
    Activity_Home target = this.target;
    // A second call fails fast instead of dereferencing the click views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so its code must not touch them once
    // unbind has run.
    target.btnMenu = null;
    target.llAccountCenter = null;
    target.llPayMargin = null;
    target.llWorksCollection = null;
    target.llSetting = null;
    target.mapView = null;
    target.addressRl = null;
    target.addressTv = null;
    target.btnCreateHaircutOrder = null;
    target.btnCreateMutualAid = null;
    target.mTabLayout = null;
    target.vpContent = null;
    target.llCustomer = null;
    target.mainSlideMenu = null;
    target.txtAppName = null;
    target.txtNickname = null;
    target.ivAvatar = null;
    target.txtCreditRate = null;
    target.rebateLv = null;
    target.specificationLv = null;
    target.txtIncome = null;
    target.txtMenuTitle = null;
    target.collectionVideoLv = null;
    target.txtMenuOne = null;
    target.txtMenuTwo = null;
    target.txtMenuThree = null;
    target.txtMenuFour = null;
    target.txtMenuFive = null;
    target.txtMenuSix = null;
    target.btnMsg = null;
    target.ReHeaderBg = null;
    target.ReSwitchMerchant = null;
    target.ReMerchant = null;
    target.ReUserCenter = null;
    target.switchBtnMerchant = null;
    target.ReSwitchWork = null;
    target.switchBtnWork = null;
    target.llMerchantCertification = null;
    target.ReIncome = null;
    target.progressBar = null;
    target.txtTitle = null;
    target.line = null;

    // Clearing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the screen no longer keeps the activity reachable.
    btnMenuClick.setOnClickListener(null);
    btnMenuClick = null;
    llAccountCenterClick.setOnClickListener(null);
    llAccountCenterClick = null;
    llPayMarginClick.setOnClickListener(null);
    llPayMarginClick = null;
    llWorksCollectionClick.setOnClickListener(null);
    llWorksCollectionClick = null;
    llSettingClick.setOnClickListener(null);
    llSettingClick = null;
    btnCreateHaircutOrderClick.setOnClickListener(null);
    btnCreateHaircutOrderClick = null;
    btnCreateMutualAidClick.setOnClickListener(null);
    btnCreateMutualAidClick = null;
    llCustomerClick.setOnClickListener(null);
    llCustomerClick = null;
    rebateLvClick.setOnClickListener(null);
    rebateLvClick = null;
    specificationLvClick.setOnClickListener(null);
    specificationLvClick = null;
    collectionVideoLvClick.setOnClickListener(null);
    collectionVideoLvClick = null;
    btnMsgClick.setOnClickListener(null);
    btnMsgClick = null;
    reUserCenterClick.setOnClickListener(null);
    reUserCenterClick = null;
    llMerchantCertificationClick.setOnClickListener(null);
    llMerchantCertificationClick = null;
    llMenuFiveClick.setOnClickListener(null);
    llMenuFiveClick = null;
    llMenuSixClick.setOnClickListener(null);
    llMenuSixClick = null;
  }
}
