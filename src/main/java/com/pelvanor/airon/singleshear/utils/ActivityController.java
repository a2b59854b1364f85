/*
 * Holds a static list of activities so that they can all be finished at once. Entries leave one at
 * a time through removeActivity, or all together through finishAll.
 */
package com.pelvanor.airon.singleshear.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's live activities (BaseAppActivity adds and removes itself), so that exit can close them all. */
public class ActivityController {
    /**
     * The list holds strong references until removal, and an activity added twice is listed twice.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // The loop runs over a copy because an activity that removes itself while finishing would
        // otherwise change the list during iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
