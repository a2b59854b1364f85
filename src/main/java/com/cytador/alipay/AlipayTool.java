package com.cytador.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a server-signed Alipay order string through the Alipay SDK on a background thread and reports
 * on the main thread: resultStatus "9000" (paid) calls success(), "8000" (paid, result still being confirmed)
 * aftersuccess(), anything else failure().
 */
public class AlipayTool {
    private final Activity activity;
    private payResultListener listener;

    public AlipayTool(Activity activity) {
        this.activity = activity;
    }

    public void setPayResultListener(payResultListener listener) {
        this.listener = listener;
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            final String status = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if (listener == null) return;
                if ("9000".equals(status)) {
                    listener.success();
                } else if ("8000".equals(status)) {
                    listener.aftersuccess();
                } else {
                    listener.failure();
                }
            });
        }).start();
    }

    public interface payResultListener {
        void success();

        void aftersuccess();

        void failure();
    }
}
