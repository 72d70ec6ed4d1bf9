// Stands in for the maps SDK's map view (com.amap): draws no tiles, keeps the centre, zoom, rotation and markers it is given.
package com.amap.api.maps;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    public double centerLatitude;
    public double centerLongitude;
    public float rotation;
    public double zoom;
    public final List<String> markers = new ArrayList<>();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE8E4D8);
    }
}
