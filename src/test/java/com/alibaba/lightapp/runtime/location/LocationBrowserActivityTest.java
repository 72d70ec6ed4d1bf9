/*
 * Checks that a location sent through navToLocationBrowserPage reaches LocationBrowserActivity. A
 * bare host Activity requests the page, and the started Intent is replayed into a built
 * LocationBrowserActivity. The test then reads the page title and the MapView held by its
 * MapBrowserFragment.
 */
package com.alibaba.lightapp.runtime.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;

import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationBrowserActivityTest {

    @Test
    public void showsTheSentLocationOnTheMap() {
        Bundle bundle = new Bundle();
        bundle.putDouble("location_latitude", 30.27);
        bundle.putDouble("location_longitude", 120.15);
        bundle.putString("location_text", "West Lake");
        bundle.putFloat("EXTRA_ZOOM_VALUE", 15f);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToLocationBrowserPage(host, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The navigation call only records the Intent on the host's shadow, so the page is built
        // from that Intent here.
        LocationBrowserActivity activity = Robolectric.buildActivity(LocationBrowserActivity.class, intent).setup().get();
        assertEquals("West Lake", activity.getTitle().toString());
        assertSame(MapBrowserFragment.class, activity.mapFragment.getClass());
        MapView map = ((MapBrowserFragment) activity.mapFragment).mapView;
        // Coordinates are compared with a 1e-9 tolerance since they travel as double extras
        // through the Bundle and Intent.
        assertEquals(30.27, map.centerLatitude, 1e-9);
        assertEquals(120.15, map.centerLongitude, 1e-9);
        assertEquals(15f, map.rotation, 0f);
    }
}
