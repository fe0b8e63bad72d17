// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): a marker placed on the map.
package com.amap.api.maps2d.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
