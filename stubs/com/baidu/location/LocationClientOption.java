// Stand-in for the Baidu location SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.location;

/** How a LocationClient locates: which providers (mode, GPS) and what it adds to a fix. */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps;
    // Stored as given; the stand-in's fixes carry the device's own coordinates.
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean enableSimulateGps;
    boolean ignoreCacheException = true;

    /** Hight_Accuracy uses GPS and network, Battery_Saving network only, Device_Sensors GPS only. */
    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** When on, a fix carries the address of the nearest known place (PoiSearch's list). */
    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    /** GPS is used only when this is on. */
    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    /**
     * Stored but never read: getLocationDescribe() stays null and getPoiList() empty, where the
     * SDK fills them when these are on.
     */
    public void setIsNeedLocationDescribe(boolean need) {
        isNeedLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        isNeedLocationPoiList = need;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }
}
