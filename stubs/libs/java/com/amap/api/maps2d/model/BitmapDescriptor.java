// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): a marker icon.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
