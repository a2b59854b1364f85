/*
 * Shared set-up and view helpers of the wallet tests. Data is made through the server's own API
 * paths, and an Alipay payment is completed by posting its order string to the notification path.
 * The merchant role is kept both in BaseAppActivity's static flag and in the "config" preferences.
 * resetRoleAndPayment runs after every test, so a test that turns on the merchant role or paid
 * answers does not leak them into the next. The click helpers idle the main looper, so callers can
 * read a click's effects at once.
 */
package com.pelvanor.airon.singleshear.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.pelvanor.airon.singleshear.AppTestCase;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Helpers of the wallet and deposit tests: set-up through the server's own paths, the merchant role, dialogs. */
abstract class WalletTestCase extends AppTestCase {

    @After
    public void resetRoleAndPayment() {
        // Static fields persist across tests in the same JVM, hence this reset: the next test
        // starts as a consumer, with PayTask answering unpaid.
        asMerchant(false);
        PayTask.answerPaid(false);
    }

    /** The role as Activity_Home's switch keeps it: the static flag and the "config" prefs key. */
    protected static void asMerchant(boolean merchant) {
        BaseAppActivity.Is_Merchant = merchant;
        // commit() writes synchronously, so the stored role is in place before any activity
        // started afterwards reads it.
        context().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("Is_Merchant", merchant).commit();
    }

    /** Pays an Alipay order string as the provider's notification does. */
    protected static void notifyPaid(String orderInfo) {
        try {
            // A form POST of orderInfo to /alipay/notify. Any reply but 200 fails the test, and
            // I/O errors are rethrown unchecked, so callers need no throws clause.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/alipay/notify").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("orderInfo=" + URLEncoder.encode(orderInfo, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) throw new AssertionError("notify refused");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static void rechargePaid(String token, int amount) {
        // The recharge order's Result is an order string; passing it to notifyPaid pays it without
        // going through the app. Amounts here are whole numbers.
        notifyPaid(api(token, "/api/Consumer/AddRechardOrder", "Price", String.valueOf(amount), "PayType", "0").get("Result").getAsString());
    }

    /** A haircut order (10.00) of the consumer, taken by the merchant and paid; returns its id. */
    protected static String paidOrder(String consumerToken, String merchantToken) {
        // The steps run in this order: the consumer creates the order, the merchant picks it, then
        // the consumer pays with PayType 0 and its order string is notified.
        String id = api(consumerToken, "/api/Consumer/AddOrder", "Adress", "浙江省宁波市鄞州区测试路1号").get("Result").getAsString();
        api(merchantToken, "/api/Business/BusinessPickOrder", "OrderID", id);
        notifyPaid(api(consumerToken, "/api/Consumer/OrderPay", "orderid", id, "PayType", "0").get("Result").getAsString());
        return id;
    }

    /** The merchant serves a new customer's paid order to the end, earning 10.00. */
    protected static void earn(String merchantToken) {
        // A new phone on each call gives a new consumer, so every earn is a separate customer's
        // order.
        String consumer = server.login(newPhone());
        String id = paidOrder(consumer, merchantToken);
        // The merchant's arrival and then the consumer's UserAccounts call end the order, after
        // which its 10.00 counts as the merchant's.
        api(merchantToken, "/api/Business/BusinessArrive", "OrderID", id);
        api(consumer, "/api/Consumer/UserAccounts", "OrderID", id);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs the work the click posted, such as a toast or a dialog's dismissal, before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text (e.g. an ActionSheetDialog item). */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Searches depth first in child order; the first TextView whose whole text equals the
        // given one wins, and contentEquals also compares styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A row's view; a row off screen is bound afresh from the adapter (for reading only). */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h != null) return h.itemView;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // For a row off screen, a new holder is created and bound for that position but never
        // added to the list, so each such call makes a fresh view.
        h = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }
}
