// Stand-in for the Baidu search SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Only named by OnGetRoutePlanResultListener: RoutePlanSearch plans driving routes only. */
public class TransitRouteResult extends SearchResult {
}
