// Stand-in for SmartRefreshLayout 1.x (not served by any registry), written for this project: only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown at the top of the layout while a refresh runs. */
public interface RefreshHeader {
    View getView();
}
