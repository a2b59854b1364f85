// Stand-in for KProgressHUD (not served by any registry), written for this project: only the members the app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog with a spinning wheel and an optional label, dimming the screen behind it. */
public class KProgressHUD {

    /**
     * Only the wheel exists here, while the library also offers determinate pie, annulus and bar
     * styles.
     */
    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private String label;
    private boolean cancellable = true;
    private float dimAmount;
    private Dialog dialog;
    private TextView labelView;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The only style is the spinning wheel. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /** Also changes the label of a dialog already built. */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelView != null) {
            labelView.setText(label);
            labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (20 * density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(10 * density);
            box.setBackground(background);
            box.addView(new ProgressBar(context));
            labelView = new TextView(context);
            labelView.setTextColor(Color.WHITE);
            labelView.setPadding(0, pad / 2, 0, 0);
            box.addView(labelView);
            setLabel(label);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = dimAmount;
            window.setAttributes(attributes);
        }
        dialog.setCancelable(cancellable);
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
