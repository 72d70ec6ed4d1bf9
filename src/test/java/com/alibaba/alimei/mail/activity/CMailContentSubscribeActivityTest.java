/*
 * Robolectric test that a resource added to MailSubscribeServer shows as a single row with a
 * Subscribe button. Tapping that button subscribes the resource. After the click, the same row
 * view is rebound through getView, and the button then reads Subscribed and is disabled.
 */
package com.alibaba.alimei.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.view.View;

import com.laiwang.idl.mail.MailSubscribeServer;

import com.alibaba.android.rimet.FromHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ResId;

@RunWith(RobolectricTestRunner.class)
public class CMailContentSubscribeActivityTest {

    @Test
    public void resourcesAreListedAndCanBeSubscribed() {
        MailSubscribeServer.getInstance().addResource("r1", "Parcels", "Delivery notices", null);
        CMailContentSubscribeActivity a = FromHome.open(CMailContentSubscribeActivity.class, new Intent());
        // The main looper is drained so the list has loaded before the rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.adapter.getCount());
        View row = a.adapter.getView(0, null, a.listView);
        assertEquals("Parcels", ((TextView) row.findViewById(ResId.content_title)).getText().toString());
        Button subscribe = row.findViewById(ResId.subscribe_button);
        assertEquals("Subscribe", subscribe.getText().toString());
        subscribe.performClick();
        // Passing the old row as convertView lets the adapter rebind that same view, which the
        // existing button reference then reflects.
        row = a.adapter.getView(0, row, a.listView);
        assertEquals("Subscribed", subscribe.getText().toString());
        assertFalse(subscribe.isEnabled());
    }
}
