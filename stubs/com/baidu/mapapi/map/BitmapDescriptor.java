// Stand-in for the Baidu map SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.map;

/** A marker image, kept as its drawable resource id (0: the default pin). */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
