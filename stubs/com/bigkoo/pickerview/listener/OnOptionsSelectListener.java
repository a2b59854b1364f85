// Stand-in for Android-PickerView 4.x (not served by any registry), written for this project: only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen position in each level (0 where a level is absent); v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
