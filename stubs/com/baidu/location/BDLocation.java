// Stand-in for the Baidu location SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * One fix. getLocType() tells its source (TypeGpsLocation, TypeNetWorkLocation) or that no fix
 * could be had (TypeCriteriaException, with zero coordinates). Address parts are null unless the
 * option asked for an address.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    String time;
    double latitude;
    double longitude;
    float radius;
    float direction;
    String addrStr, city, district, street;

    public int getLocType() {
        return locType;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public String getLocationID() {
        return null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees (the device's bearing). */
    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * Country, country code, city code and street number are always null here, while the SDK fills
     * them in when the option asks for an address.
     */
    public String getCountry() {
        return null;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }

    public String getFloor() {
        return null;
    }

    public String getBuildingID() {
        return null;
    }

    public String getBuildingName() {
        return null;
    }
}
