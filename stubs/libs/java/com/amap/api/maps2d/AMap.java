// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the map's camera and markers; no tiles are loaded, the MapView shows the marker titles.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLng target;
    private float zoom = 10;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom >= 0) {
            zoom = update.zoom;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.showMarker(marker);
        return marker;
    }
}
