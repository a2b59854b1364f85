/*
 * Gives fragments built on HttpTikTFragment their shared setup. After the view exists, it binds
 * ButterKnife views and then calls initViewsAndEvents. One lazily created KProgressHUD backs the
 * loading overrides. The token entry in sp decides the login checks. The order and payment helpers
 * each build RequestParams and pass them to the inherited authenticated GET helpers, which only
 * start the request.
 */
package com.pelvanor.airon.singleshear.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.RequestParams;
import com.cytador.base.HttpTikTFragment;

public abstract class BaseAppFragment extends HttpTikTFragment {
    protected KProgressHUD HUDprogress;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViewsAndEvents, otherwise the annotated view fields would
        // still be null when subclasses set up their views and listeners.
        ButterKnife.bind(this, view);

        initViewsAndEvents();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because BaseUrl is assigned in onCreate, which runs before onViewCreated, it is already
        // set when initViewsAndEvents runs.
        BaseUrl = "https://api.backend.example";
    }

    @Override
    protected void showLoadingProgressWithStr(Context context,String str) {
        // The HUD is built once, with the context of the first call, and then reused. A later call
        // while it is showing only changes the label and returns, so show is never called twice.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(str)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            HUDprogress.setLabel(str);
            if(HUDprogress.isShowing())return;
        }
        HUDprogress.show();
    }

    @Override
    protected void showLoadingProgress(Context context) {
        // Unlike the labelled variant, this leaves the label alone, so a label set earlier by
        // showLoadingProgressWithStr stays on the reused HUD.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            if(HUDprogress.isShowing())return;
        }
        HUDprogress.show();
    }

    @Override
    protected void hidenLoadingProgress() {
        // Dismiss only hides the HUD; the instance is kept for the next show call. With no HUD, or
        // a hidden one, nothing happens.
        if (HUDprogress != null&&HUDprogress.isShowing()) {
            HUDprogress.dismiss();
        }
    }


    protected void toActivity(Class target) {
        Intent intent=new Intent(getActivity(),target);
        startActivity(intent);
    }

    protected boolean isLoginOut(){
        // A missing key reads back as the "" default, so an absent token and an empty token both
        // count as logged out.
        if (TextUtils.isEmpty(sp.getString("token",""))){
            return true;
        }
        return false;
    }
    public void SetNum(TextView textView, int num){
        // 0 hides the badge but keeps its layout space. 1 to 9 show the digit, and 10 or more show
        // "9+" (for example, 12 gives "9+"). A negative count is shown as its digits, for example
        // "-1".
        if (num==0){
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        if (num>=10){
            textView.setText("9+");
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setText(num+"");
        textView.setVisibility(View.VISIBLE);
    }
    public String formatNumber(double data){
        String str="";
        // The cast truncates, so only whole values compare equal: 3.0 gives "3", while 2.5 stays
        // "2.5". Values beyond int range clamp on the cast, fail the test and print in double
        // form, for example "1.0E10".
        int Intdata=(int)data;
        if (data==Intdata){
            str=str+Intdata;
        }else {
            str=str+data;
        }
        return str;
    }
    protected void LoginOut(){
        SharedPreferences.Editor editor = sp.edit();
        // Once the key is gone, isLoginOut returns true. apply writes to disk in the background
        // but updates the in-memory values at once.
        editor.remove("token");
        editor.apply();
    }
    public void startCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
    public void PickOrder(String OrderID){
        // The three order helpers differ only in path and send the id under OrderID. OrderPay
        // below uses lowercase orderid plus PayType instead.
        RequestParams params = new RequestParams();
        params.put("OrderID", OrderID);
        startGetClientWithAtuhParams("/api/Business/BusinessPickOrder",params);
    }

    public void CancelOrder(String OrderID){
        RequestParams params = new RequestParams();
        params.put("OrderID", OrderID);
        startGetClientWithAtuhParams("/api/Business/BusinessCancelOrder",params);
    }

    public void BusinessArrive(String OrderID){
        RequestParams params = new RequestParams();
        params.put("OrderID", OrderID);
        startGetClientWithAtuhParams("/api/Business/BusinessArrive",params);
    }

    public void GetNoPayOrder() {
        startGetClientWithAtuh("/api/Consumer/GetNotPayOrder");
    }
    public void OrderPay(String orderid,int payType){

        RequestParams params = new RequestParams();
        params.put("orderid", orderid);
        params.put("PayType", payType);

        startGetClientWithAtuhParams("/api/Consumer/OrderPay",params);
       }


}
