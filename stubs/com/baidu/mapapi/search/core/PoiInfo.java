// Stand-in for the Baidu search SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place found by PoiSearch. */
public class PoiInfo {
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public LatLng location;
}
