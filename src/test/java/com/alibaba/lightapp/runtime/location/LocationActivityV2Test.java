/*
 * Exercises the location picker end to end. Places registered with PoiSearch feed the activity's
 * nearby search, a tap changes the selection, and menu item 1 broadcasts the chosen PoiItem
 * through LocalBroadcastManager and finishes the activity. The registered places are static, so
 * tearDown clears them after each test. The main looper is idled after each step so that work
 * posted to the main thread runs before the next assertions.
 */
package com.alibaba.lightapp.runtime.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityV2Test {

    @After
    public void tearDown() {
        // Places added with addPlace stay registered across tests until they are cleared here.
        PoiSearch.clearPlaces();
    }

    /**
     * Every place gets the same province and city, so the expected defaultCity of Hangzhou does
     * not depend on which place comes first.
     */
    private static PoiItem place(String id, String title, double lat, double lng) {
        PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), title, title + " Road");
        item.setProvinceName("Zhejiang");
        item.setCityName("Hangzhou");
        item.setAdName("");
        return item;
    }

    @Test
    public void picksANearbyPlaceAndBroadcastsIt() {
        PoiSearch.addPlace(place("p1", "West Lake", 30.2590, 120.1300));
        PoiSearch.addPlace(place("p2", "Library", 30.2600, 120.1310));
        // This place is about 0.30 degrees east of the start point (120.4340 against 120.1301), so
        // it is expected to fall outside the search and leave two items.
        PoiSearch.addPlace(place("far", "Airport", 30.2290, 120.4340));
        final List<Intent> sent = new ArrayList<>();
        Intent start = new Intent().putExtra("EXTRA_LATITUDE", 30.2591).putExtra("EXTRA_LONGITUDE", 120.1301);
        LocationActivityV2 activity = Robolectric.buildActivity(LocationActivityV2.class, start).setup().get();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("com.workapp.action.poi_info"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.poiItems.size());
        // West Lake is 0.0001 degrees off the start point on each axis, against 0.0009 for
        // Library, and is expected first.
        assertEquals("West Lake", activity.poiItems.get(0).getTitle());
        assertEquals("Hangzhou", activity.defaultCity);
        activity.onPoiItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Library", activity.poiItems.get(activity.selectedIndex).getTitle());
        // Menu item id 1 is the confirm action: it broadcasts the current selection and finishes
        // the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        // The broadcast carries the selected PoiItem under poi_info_key, so its id reflects the
        // tap on index 1.
        assertEquals("p2", ((PoiItem) sent.get(0).getParcelableExtra("poi_info_key")).getPoiId());
        assertTrue(activity.isFinishing());
    }
}
