/*
 * Gives fragments built on BaseTikTAddPhotoFragment the same setup as BaseAppFragment. BaseUrl is
 * assigned in onCreate, and ButterKnife binds in onViewCreated before initViewsAndEvents runs. One
 * lazily built KProgressHUD backs the loading overrides. Login state rests only on the token
 * entry, which LoginOut removes.
 */
package com.pelvanor.airon.singleshear.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cytador.base.BaseTikTAddPhotoFragment;

public abstract class BasePhotoFragment extends BaseTikTAddPhotoFragment {
    protected KProgressHUD HUDprogress;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding first means annotated fields are already set when initViewsAndEvents runs.
        ButterKnife.bind(this, view);

        initViewsAndEvents();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseUrl = "https://api.backend.example";
    }

    @Override
    protected void showLoadingProgressWithStr(Context context,String str) {
        // Created once with the first context. Later calls relabel it and skip show if it is
        // already visible.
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
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            // The existing label is kept, including one set by an earlier labelled call.
            if(HUDprogress.isShowing())return;
        }
        HUDprogress.show();
    }

    @Override
    protected void hidenLoadingProgress() {
        if (HUDprogress != null&&HUDprogress.isShowing()) {
            HUDprogress.dismiss();
        }
    }


    protected void toActivity(Class target) {
        Intent intent=new Intent(getActivity(),target);
        startActivity(intent);
    }

    protected boolean isLoginOut(){
        // An absent key reads as the "" default, so absent and empty tokens both mean logged out.
        if (TextUtils.isEmpty(sp.getString("token",""))){
            return true;
        }
        return false;
    }
    protected void LoginOut(){
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("token");
        // apply updates the in-memory values at once, so isLoginOut reflects the removal right
        // away.
        editor.apply();
    }
}
