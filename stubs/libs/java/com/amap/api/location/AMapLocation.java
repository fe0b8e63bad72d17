// Stand-in for the AMap location SDK (com.amap.api.location): a location fix with its city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;
    private final int errorCode;

    public AMapLocation(String city, double latitude, double longitude, int errorCode) {
        super("amap");
        this.city = city;
        this.errorCode = errorCode;
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
