/*
 * Two package-manager checks: whether a given package is installed, and whether any activity can
 * answer an intent.
 */
package com.pelvanor.airon.singleshear.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class QQUtils {

    /** True when the QQ client (com.tencent.mobileqq) is installed. */
    public static boolean isQQClientAvailable(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so the catch is
            // the "not installed" answer.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when some activity can handle the intent. */
    public static boolean isValidIntent(Context context, Intent intent) {
        // queryIntentActivities returns an empty list when nothing matches, so this call does not
        // check for null.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
