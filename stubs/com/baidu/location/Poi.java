// Stand-in for the Baidu location SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.location;

/** A place near a fix. The stand-in knows none, so BDLocation.getPoiList() is always empty. */
public class Poi {
}
