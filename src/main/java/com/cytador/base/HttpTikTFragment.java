package com.cytador.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Fragment twin of HttpTikTActivity (same preference store, token header and server address).
 * onCreateView only inflates; subclasses bind, then call initViewsAndEvents(). requestData() runs the
 * first time the page is visible with its views made; requestDataAutoRefresh() on every later visit
 * (shown again in its ViewPager, or resumed after leaving the screen). A reply that lands once the
 * page's view is gone is dropped; the next visit asks again.
 */
public abstract class HttpTikTFragment extends Fragment {
    protected SharedPreferences sp;
    protected String BaseUrl = "";

    private boolean viewReady;
    private boolean loaded;
    private boolean left;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sp = context.getSharedPreferences(HttpTikTClient.SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    protected void initViewsAndEvents() {
        initView();
        initEvent();
        viewReady = true;
        if (getUserVisibleHint()) visit();
    }

    /** FragmentPagerAdapter (BEHAVIOR_SET_USER_VISIBLE_HINT) marks the page the user sees. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady) visit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (left && viewReady && getUserVisibleHint()) visit();
        left = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        left = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    private void visit() {
        if (!loaded) {
            loaded = true;
            requestData();
        } else {
            requestDataAutoRefresh();
        }
    }

    protected abstract int getContentViewLayoutID();

    protected void initView() {
    }

    protected abstract void initEvent();

    protected abstract void onClientSuccess(String path, JSONObject json);

    /** First visit of the page. */
    protected void requestData() {
    }

    /** Every later visit of the page. */
    protected void requestDataAutoRefresh() {
    }

    protected void showLoadingProgress(Context context) {
    }

    protected void showLoadingProgressWithStr(Context context, String str) {
    }

    protected void hidenLoadingProgress() {
    }

    protected void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startGetClientWithAtuh(String path) {
        HttpTikTClient.get(getActivity(), BaseUrl, path, HttpTikTClient.token(sp), null, reply);
    }

    protected void startGetClientWithAtuhParams(String path, RequestParams params) {
        HttpTikTClient.get(getActivity(), BaseUrl, path, HttpTikTClient.token(sp), params, reply);
    }

    private final HttpTikTClient.Callback reply = new HttpTikTClient.Callback() {
        @Override
        public void onSuccess(String path, JSONObject json) {
            if (getView() != null) onClientSuccess(path, json);
        }

        @Override
        public void onFailure(Context context, String message) {
            hidenLoadingProgress();
            showToast(context, message);
        }
    };
}
