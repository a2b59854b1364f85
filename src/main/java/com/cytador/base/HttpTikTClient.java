package com.cytador.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * The request code shared by HttpTikTActivity and HttpTikTFragment.
 * The token is the stored sp "token", sent as the HTTP header "token".
 * The address is the system property "api.base" when set and non-empty, else the caller's BaseUrl; then the path.
 * Replies arrive on the main thread: a JSON object goes to onSuccess with the path exactly as given.
 */
final class HttpTikTClient {
    /** Name of the one SharedPreferences store shared by activities, fragments and the login. */
    static final String SP_NAME = "config";
    static final String TOKEN_HEADER = "token";
    private static final String NET_ERROR = "网络连接失败，请稍后重试";
    private static final String PARSE_ERROR = "数据解析失败，请稍后重试";
    /** Each request gets its own HttpContext over the client's: the shared one is not safe for requests running at once
     *  (one can pick up another's released connection and fail with "Connection has been shut down"). */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext shared, HttpUriRequest request,
                                                       String contentType, ResponseHandlerInterface handler, Context context) {
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(shared), request, contentType, handler, context);
        }
    };

    interface Callback {
        void onSuccess(String path, JSONObject json);

        void onFailure(Context context, String message);
    }

    private HttpTikTClient() {
    }

    static String url(String baseUrl, String path) {
        String base = System.getProperty("api.base");
        return (base == null || base.isEmpty() ? baseUrl : base) + path;
    }

    static Header[] token(SharedPreferences sp) {
        return new Header[]{new BasicHeader(TOKEN_HEADER, sp.getString("token", ""))};
    }

    static void get(Context context, String baseUrl, String path, Header[] headers, RequestParams params, Callback callback) {
        client.get(context, url(baseUrl, path), headers, params, handler(context, path, callback));
    }

    static void post(Context context, String baseUrl, String path, Header[] headers, RequestParams params, Callback callback) {
        client.post(context, url(baseUrl, path), headers, params, null, handler(context, path, callback));
    }

    /** async-http 1.4.9 takes cz.msebera entities: the org.apache entity's text and content type are carried over. */
    static void post(Context context, String baseUrl, String path, Header[] headers,
                     org.apache.http.entity.StringEntity entity, Callback callback) {
        String charset = EntityUtils.getContentCharSet(entity);
        if (charset == null) charset = "UTF-8";
        String contentType = entity.getContentType() != null ? entity.getContentType().getValue() : null;
        StringEntity body;
        try {
            body = new StringEntity(EntityUtils.toString(entity, charset), charset);
        } catch (IOException e) {
            Log.e("HttpTikTClient", path, e);
            callback.onFailure(context, NET_ERROR);
            return;
        }
        body.setContentType(contentType);
        client.post(context, url(baseUrl, path), headers, body, contentType, handler(context, path, callback));
    }

    private static AsyncHttpResponseHandler handler(final Context context, final String path, final Callback callback) {
        return new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                JSONObject json;
                try {
                    json = new JSONObject(body == null ? "" : new String(body, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    Log.e("HttpTikTClient", path + " reply is not JSON", e);
                    callback.onFailure(context, PARSE_ERROR);
                    return;
                }
                callback.onSuccess(path, json);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                Log.e("HttpTikTClient", path + " failed, HTTP " + statusCode, error);
                callback.onFailure(context, NET_ERROR);
            }
        };
    }
}
