// Stand-in for the Baidu search SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.search.poi;

/** Receives place search results on the main thread. */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
