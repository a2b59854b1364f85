// Stand-in for the Baidu location SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Locates with the device's LocationManager. start() delivers the newest last-known fix of the
 * option's providers, then every update while started; requestLocation() delivers a fix again.
 * When no fix comes within FIX_TIMEOUT_MS of a request, a TypeCriteriaException location is
 * delivered instead. When the option asks for an address, a fix carries that of the nearest place
 * of PoiSearch's list, as the SDK's server reverse-geocodes a fix. Everything reaches the listeners
 * on the main thread.
 */
public class LocationClient {
    static final long FIX_TIMEOUT_MS = 3000;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable noFix = () -> deliver(new BDLocation());
    private final android.location.LocationListener updates = location -> {
        handler.removeCallbacks(noFix);
        deliver(toBDLocation(location));
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Takes effect at the next start(). */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        try {
            for (String provider : providers()) {
                // A scan span below 1000, 0 included, still gets updates every second here,
                // whereas the SDK locates only once when the span is under 1000.
                locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without the location permission only the failure report below can come.
        }
        requestLocation();
    }

    /** Delivers the newest last-known fix, or waits for an update and reports failure on timeout. */
    public void requestLocation() {
        if (!started) return;
        handler.removeCallbacks(noFix);
        Location best = null;
        try {
            for (String provider : providers()) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best != null) {
            final BDLocation fix = toBDLocation(best);
            handler.post(() -> deliver(fix));
        } else {
            handler.postDelayed(noFix, FIX_TIMEOUT_MS);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> used = new ArrayList<>();
        LocationClientOption.LocationMode mode = option.locationMode;
        if (option.openGps && mode != LocationClientOption.LocationMode.Battery_Saving
                && all.contains(LocationManager.GPS_PROVIDER)) {
            used.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != LocationClientOption.LocationMode.Device_Sensors && all.contains(LocationManager.NETWORK_PROVIDER)) {
            used.add(LocationManager.NETWORK_PROVIDER);
        }
        return used;
    }

    private void deliver(BDLocation location) {
        if (!started) return;
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation fix = new BDLocation();
        fix.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        // The device's WGS-84 coordinates pass through unconverted; the SDK returns them in the
        // option's coorType (gcj02 by default), so in China a real fix can lie several hundred
        // metres away from this one.
        fix.latitude = location.getLatitude();
        fix.longitude = location.getLongitude();
        fix.radius = location.getAccuracy();
        fix.direction = location.getBearing();
        if (option.isNeedAddress) {
            PoiInfo place = PoiSearch.nearest(new LatLng(fix.latitude, fix.longitude));
            fix.addrStr = place.province + place.city + place.area + place.address;
            fix.city = place.city;
            fix.district = place.area;
            fix.street = place.address;
        }
        return fix;
    }
}
