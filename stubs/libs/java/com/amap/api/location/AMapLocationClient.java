// Stand-in for the AMap location SDK (com.amap.api.location): locating needs GPS or the AMap servers, so startLocation delivers a fix only when a test has given one with setTestLocation; otherwise no fix arrives.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static AMapLocation testLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    /** Test hook: the fix startLocation delivers; null for none. */
    public static void setTestLocation(String city, double latitude, double longitude) {
        testLocation = city == null ? null : new AMapLocation(city, latitude, longitude, 0);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocation location = testLocation;
        if (location == null || listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
