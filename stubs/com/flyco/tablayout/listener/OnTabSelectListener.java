// Stand-in for FlycoTabLayout (not served by any registry), written for this project: only the members the app calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
