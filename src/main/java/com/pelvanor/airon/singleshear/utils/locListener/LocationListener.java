/*
 * Wraps one location client in a lazily created singleton. The constructor sets a high-accuracy
 * option with address lookup and registers one listener that checks each result before passing it
 * to the current callback. Callers set the callback with LocCallback and then call StartLoc. Only
 * the most recently set callback receives results.
 */
package com.pelvanor.airon.singleshear.utils.locListener;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One shared location client for the home screen. StartLoc() starts it, or asks again for a fix
 * when it already runs; each fix goes to the callback, a failed one as null. StopLoc() stops it.
 */
public class LocationListener {
    private static LocationListener instance;
    private final LocationClient mLocationClient;
    private LocListenerCallBack mCallBack;

    private LocationListener(Context context) {
        // The application context, so the shared client holds no screen.
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix per start or request rather than periodic
        // updates. This is why StartLoc calls requestLocation when the client already runs.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(location -> {
            // Results that arrive before any callback is set are dropped.
            if (mCallBack == null) return;
            // Only GPS and network results count as a fix. Any other type, such as an error code,
            // reaches the callback as null.
            boolean fixed = location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation;
            mCallBack.LocCallBack(fixed ? location : null);
        });
    }

    /** The shared instance, made on the first call with that call's context. */
    public static LocationListener creator(Activity activity, Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their arguments.
        if (instance == null) {
            instance = new LocationListener(context);
        }
        return instance;
    }

    public void LocCallback(LocListenerCallBack callBack) {
        // Replaces any earlier callback, so only one receiver at a time gets results.
        mCallBack = callBack;
    }

    public void StartLoc() {
        if (mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }
    }

    public void StopLoc() {
        // The callback is kept, so a later StartLoc reports to it again.
        mLocationClient.stop();
    }
}
