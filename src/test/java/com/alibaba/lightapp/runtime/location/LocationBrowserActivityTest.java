package com.alibaba.lightapp.runtime.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationBrowserActivityTest {

    @Test
    public void showsTheSentLocationOnTheMap() {
        Intent intent = new Intent()
                .putExtra("location_latitude", 30.27)
                .putExtra("location_longitude", 120.15)
                .putExtra("location_text", "West Lake")
                .putExtra("EXTRA_ZOOM_VALUE", 15f);
        LocationBrowserActivity activity = Robolectric.buildActivity(LocationBrowserActivity.class, intent).setup().get();
        assertEquals("West Lake", activity.getTitle().toString());
        assertSame(MapBrowserFragment.class, activity.mapFragment.getClass());
        MapView map = ((MapBrowserFragment) activity.mapFragment).mapView;
        assertEquals(30.27, map.centerLatitude, 1e-9);
        assertEquals(120.15, map.centerLongitude, 1e-9);
        assertEquals(15f, map.rotation, 0f);
    }
}
