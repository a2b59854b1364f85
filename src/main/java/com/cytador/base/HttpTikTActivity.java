package com.cytador.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Base activity: shows getContentViewLayoutID(), then runs initView() and initEvent(). Requests go to
 * BaseUrl (or the system property "api.base" when set) + path; the stored sp "token" is sent as the
 * HTTP header "token" by the *WithAtuh* helpers. Every JSON reply arrives in onClientSuccess(path, json)
 * on the main thread; a failure hides the HUD and shows a toast.
 */
public abstract class HttpTikTActivity extends AppCompatActivity {
    /** The app's one preference store ("config"), shared with HttpTikTFragment and the login. */
    protected SharedPreferences sp;
    /** Server address prefix, read when each request is sent. */
    protected String BaseUrl = "";
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        sp = getSharedPreferences(HttpTikTClient.SP_NAME, MODE_PRIVATE);
        setContentView(getContentViewLayoutID());
        initView();
        initEvent();
    }

    protected abstract int getContentViewLayoutID();

    protected void initView() {
    }

    protected abstract void initEvent();

    protected abstract void onClientSuccess(String path, JSONObject json);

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
        HttpTikTClient.get(this, BaseUrl, path, HttpTikTClient.token(sp), null, reply);
    }

    protected void startGetClientWithAtuhParams(String path, RequestParams params) {
        HttpTikTClient.get(this, BaseUrl, path, HttpTikTClient.token(sp), params, reply);
    }

    /** Without the token (e.g. sending the SMS code before login). */
    protected void startGetClientWithParams(String path, RequestParams params) {
        HttpTikTClient.get(this, BaseUrl, path, null, params, reply);
    }

    /** Multipart when the params hold files (uploads put the file under key "1"). */
    protected void startPostClientWithAtuhParams(String path, RequestParams params) {
        HttpTikTClient.post(this, BaseUrl, path, HttpTikTClient.token(sp), params, reply);
    }

    /** The entity is the request body as it is (JSON). */
    protected void startPostClientWithAtuhHttpEntity(String path, org.apache.http.entity.StringEntity entity) {
        HttpTikTClient.post(this, BaseUrl, path, HttpTikTClient.token(sp), entity, reply);
    }

    private final HttpTikTClient.Callback reply = new HttpTikTClient.Callback() {
        @Override
        public void onSuccess(String path, JSONObject json) {
            onClientSuccess(path, json);
        }

        @Override
        public void onFailure(Context context, String message) {
            hidenLoadingProgress();
            showToast(context, message);
        }
    };
}
