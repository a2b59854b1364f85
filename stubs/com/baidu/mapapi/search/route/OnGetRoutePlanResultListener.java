// Stand-in for the Baidu search SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.search.route;

/** Receives route results on the main thread; the stand-in only ever calls onGetDrivingRouteResult. */
public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetMassTransitRouteResult(MassTransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetIndoorRouteResult(IndoorRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
