/*
 * Draws a DrivingRouteLine on a map. setData stores the route. addToMap adds two default markers
 * and a polyline through the route's waypoints. zoomToSpan animates the map to the bounds of those
 * waypoints. Both drawing methods read the stored route, so setData must be called first.
 */
package com.pelvanor.airon.singleshear.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws a driving route on a map: a marker at the start and at the end, and the line between them.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    public void addToMap() {
        // Each call adds three new overlays and nothing here removes earlier ones, so calling it
        // twice draws the route twice.
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(mRouteLine.getStarting().getLocation())
                .icon(BitmapDescriptorFactory.defaultMarker()));
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(mRouteLine.getTerminal().getLocation())
                .icon(BitmapDescriptorFactory.defaultMarker()));
        mBaiduMap.addOverlay(new PolylineOptions()
                .points(mRouteLine.getWayPoints())
                .color(0xAA3A8BFF)
                .width(10));
    }

    /** Moves the map so that the whole route shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds grow to include every waypoint, so the animation fits the whole route on
        // screen.
        for (LatLng point : mRouteLine.getWayPoints()) {
            builder.include(point);
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /** The route's markers have no action of their own; the click is left to the map. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
