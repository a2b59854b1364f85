// Stand-in for the Baidu map SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.map;

import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of one MapView: map type, overlays, the user's location data and the map status.
 * Nothing is rendered; getOverlays(), getLocationData() and getMapStatus() read the state back.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        /** true when the click was handled. */
        boolean onMarkerClick(Marker marker);
    }

    private static final double METRES_PER_DEGREE = 111319.49;

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    // Until moved, the map shows central Beijing.
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /**
     * The listener is only stored: with nothing drawn, no marker click ever reaches it, unlike the
     * SDK, which calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Moves the map at once: there is no drawing to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            mapStatus = new MapStatus(update.status.target == null ? mapStatus.target : update.status.target,
                    update.status.zoom);
        } else {
            mapStatus = new MapStatus(update.bounds.getCenter(), zoomToShow(update.bounds));
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    void zoomBy(float amount) {
        mapStatus = new MapStatus(mapStatus.target, clampZoom(mapStatus.zoom + amount));
    }

    /** At level z one pixel spans 2^(18 - z) Mercator metres. */
    private float zoomToShow(LatLngBounds bounds) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) * METRES_PER_DEGREE;
        double spanY = (bounds.northeast.latitude - bounds.southwest.latitude) * METRES_PER_DEGREE
                / Math.cos(Math.toRadians(bounds.getCenter().latitude));
        double metresPerPixel = Math.max(spanX / width, spanY / height);
        if (metresPerPixel <= 0) return 21;
        return clampZoom((float) (18 - Math.log(metresPerPixel) / Math.log(2)));
    }

    private static float clampZoom(float zoom) {
        return Math.max(3, Math.min(21, zoom));
    }
}
