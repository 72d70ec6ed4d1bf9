/*
 * Keeps the browsed map's centre, rotation, zoom and marker ids in fields, and copies all of them
 * onto the map view each time one changes. The view is built in onCreateView, and state set before
 * then is applied once the view exists. Markers are tracked by id only.
 */
package com.alibaba.lightapp.runtime.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;

/** Shows a location on the map. */
public class MapBrowserFragment extends AbstractMapBrowserFragment {
    public MapView mapView;
    private double centerLatitude;
    private double centerLongitude;
    private float rotation;
    private double zoom;
    /**
     * Marker ids as strings, in insertion order. The view's marker list is rebuilt from this list
     * on every apply.
     */
    private final java.util.List<String> markers = new java.util.ArrayList<>();

    public static MapBrowserFragment newInstance() {
        return new MapBrowserFragment();
    }

    @Override
    public int getLayoutId() {
        // There is no layout resource because onCreateView builds the view in code.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        mRootView = mapView;
        apply();
        return mapView;
    }

    /**
     * Does nothing until the view exists. After that it overwrites all of the view's state, so the
     * view never keeps a marker this fragment has dropped.
     */
    private void apply() {
        if (mapView != null) {
            mapView.centerLatitude = centerLatitude;
            mapView.centerLongitude = centerLongitude;
            mapView.rotation = rotation;
            mapView.zoom = zoom;
            mapView.markers.clear();
            mapView.markers.addAll(markers);
        }
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        apply();
    }

    @Override
    public void onZoomChanged(double zoom) {
        this.zoom = zoom;
        apply();
    }

    @Override
    public void addMarker(int id, float latitude, float longitude) {
        markers.add(String.valueOf(id));
        apply();
    }

    @Override
    public void removeMarker(String markerId) {
        // ArrayList.remove drops only the first match, so an id added twice is still listed once
        // afterwards.
        markers.remove(markerId);
        apply();
    }

    @Override
    public void updateMarker(int id, float latitude, float longitude) {
        // Removing and then re-adding moves the id to the end of the list. An absent id is simply
        // added, so updateMarker(7, ...) on an empty list leaves ["7"].
        markers.remove(String.valueOf(id));
        markers.add(String.valueOf(id));
        apply();
    }

    @Override
    public void showInfoWindow(String markerId, String info, String buttonTitle) {
    }

    @Override
    public void setCenter(double latitude, double longitude) {
        centerLatitude = latitude;
        centerLongitude = longitude;
        apply();
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }
}
