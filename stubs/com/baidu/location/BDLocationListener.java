// Stand-in for the Baidu location SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.location;

/** Receives fixes on the main thread. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
