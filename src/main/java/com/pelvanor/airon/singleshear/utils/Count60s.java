/*
 * A CountDownTimer that drives a send-code button. Each tick disables the button and shows the
 * whole seconds left. onFinish enables the button again and shows endText.
 */
package com.pelvanor.airon.singleshear.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/** Disables the button and shows the seconds left; at the end the button shows endText and is enabled again. */
public class Count60s extends CountDownTimer {
    private final Button button;
    private final String endText;

    public Count60s(Button button, Activity activity, long millisInFuture, long countDownInterval, String endText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.endText = endText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up. At 60,000 ms left the text shows 60, at 500 ms it shows 1, and it never reads
        // 0 before onFinish.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        // Only here does the button become enabled again, so it stays disabled for the whole
        // countdown.
        button.setEnabled(true);
        button.setText(endText);
    }
}
