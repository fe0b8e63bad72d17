/*
 * Shows one store on a 2D map, with a red marker at its coordinates. The store extra must be set
 * before initMap runs. The activity forwards its lifecycle calls to the MapView, which needs them
 * to work.
 */
package cc.android.supu.activity;

import android.os.Bundle;

import cc.android.supu.R;
import cc.android.supu.bean.PCStoreDetailBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_location)
public class LocationActivity extends BaseActionBarActivity {

    @ViewById
    MapView mapView;

    /**
     * Store to show; its getsLan and getsLng strings are parsed as latitude and longitude.
     */
    @Extra
    PCStoreDetailBean store;
    private AMap map;

    @AfterViews
    void initMap() {
        // Passing null means no saved map state is restored.
        mapView.onCreate(null);
        showStoreMarker();
    }

    private void showStoreMarker() {
        map = mapView.getMap();
        // Parsing throws if either coordinate string is null or not a number. The camera centres
        // on the store first, then zooms to level 12.
        CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(store.getsLan()), Double.parseDouble(store.getsLng())));
        map.moveCamera(update);
        update = CameraUpdateFactory.zoomTo(12);
        map.moveCamera(update);

        // An anchor of 0.5,0.5 centres the icon on the point instead of placing its bottom edge
        // there.
        map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(Double.parseDouble(store.getsLan()), Double.parseDouble(store.getsLng()))).title(store.getStoreName())
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .draggable(true)
                .period(10));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
