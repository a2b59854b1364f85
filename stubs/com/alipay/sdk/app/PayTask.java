// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry), written for this
// project: only the members the app calls. There is no Alipay app here, so it answers "6001" (not paid).
// Only a test's call to answerPaid(true) makes it answer "9000"; it first tells the server stand-in that the
// order string was paid (POST form field orderInfo to <api.base>/alipay/notify), as the provider's
// notification would. If that notification fails it answers "6002" (network error).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /**
     * The activity is ignored and no payment screen is shown, whereas the Alipay SDK uses it to
     * open the Alipay app or its web checkout.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: make later payments succeed (true) or stay unpaid (false, the default). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = "6001";
        if (paid) status = notifyServer(orderInfo) ? "9000" : "6002";
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "用户中途取消" : "网络连接出错");
        return result;
    }

    private static boolean notifyServer(String orderInfo) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("api.base") + "/alipay/notify").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] body = ("orderInfo=" + URLEncoder.encode(orderInfo, "UTF-8")).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            return false;
        }
    }
}
