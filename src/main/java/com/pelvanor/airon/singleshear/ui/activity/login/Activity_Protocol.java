/*
 * Shows a text page from the server in a WebView. initEvent reads the integer extra
 * "protocolType", sets the title for the types it knows, and loads the protocol URL on the chosen
 * host with the type as the query parameter. The back row closes the screen.
 */
package com.pelvanor.airon.singleshear.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.utils.Api;

import org.json.JSONObject;

/**
 * Shows one document from the server, chosen by the extra "protocolType":
 * 1 用户协议, 2 隐私政策 (Setting), 4 使用说明 (Setting), 5 服务规范, 6 返利说明 (Home).
 */
public class Activity_Protocol extends BaseAppActivity {

    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_protocol;
    }

    @Override
    protected void initEvent() {
        // A missing extra gives type 1, so the screen opens as the user agreement. An unlisted
        // type such as 3 keeps the layout's title but still loads "?type=3".
        int type = getIntent().getIntExtra("protocolType", 1);
        switch (type) {
            case 1:
                tvTitle.setText("用户协议");
                break;
            case 2:
                tvTitle.setText("隐私政策");
                break;
            case 4:
                tvTitle.setText("使用说明");
                break;
            case 5:
                tvTitle.setText("服务规范");
                break;
            case 6:
                tvTitle.setText("返利说明");
                break;
        }
        // Same host rule as the request helpers: the "api.base" property when set, else BaseUrl.
        String base = TextUtils.isEmpty(System.getProperty("api.base")) ? BaseUrl : System.getProperty("api.base");
        // A plain WebViewClient keeps links tapped inside the page in this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // For example, type 2 on host B loads B + protocolUrl + "?type=2".
        webView.loadUrl(base + Api.protocolUrl + "?type=" + type);
    }

    @Override
    protected void onClientSuccess(String path, JSONObject json) {
    }

    @OnClick(R.id.lin_back)
    public void onViewClicked(View view) {
        finish();
    }
}
