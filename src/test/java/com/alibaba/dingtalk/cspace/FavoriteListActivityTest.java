/*
 * Robolectric tests for the favorites list activity, opened from the launcher with space_id "s1".
 * One test saves a place from the location browser, finds it listed, opens search and removes it
 * with a delete broadcast. Another sends a picked file, then messages, by local broadcast and
 * reads them back as the activity's result. The last opens the chat with oneself. open stores the
 * launcher in home and builds the list from the intent the launcher started; the @After hook sets
 * the uid back to 0.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.cspace.favorite.activity.FavoriteListActivity;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;
import com.alibaba.lightapp.runtime.location.LocationBrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListActivityTest {

    private Activity home;

    @After
    public void signOut() {
        UserContext.getInstance().setCurrentUid(0);
    }

    private FavoriteListActivity open() {
        home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, FavoriteListActivity.class).putExtra("space_id", "s1"));
        return Robolectric.buildActivity(FavoriteListActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void placeFavoritedOnTheMapIsListed_andSearchOpensTheSearchPage() {
        // A signed-in uid is set before the place is saved and the list is read.
        UserContext.getInstance().setCurrentUid(7);
        home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Bundle place = new Bundle();
        place.putDouble("location_latitude", 30.27);
        place.putDouble("location_longitude", 120.15);
        place.putString("location_text", "West Lake");
        // The location browser is started from home with the bundle, and the map page is built
        // from that intent.
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToLocationBrowserPage(home, place);
        LocationBrowserActivity map = Robolectric.buildActivity(LocationBrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The map's forward menu item saves the place, as the toast confirms.
        shadowOf(map).clickMenuItem(map.menuForwardId);
        assertEquals("Saved to favorites", ShadowToast.getTextOfLatestToast());

        FavoriteListActivity a = open();
        assertEquals("Favorites", a.getSupportActionBar().getTitle().toString());
        // The list holds one entry, and that entry's item is the place's text.
        assertEquals(1, a.favoriteListFragment.adapter.getCount());
        assertEquals("West Lake", a.favoriteListFragment.adapter.getItem(0));

        // Menu item 1 starts the search page in CommonWebViewActivity and passes on the space id.
        shadowOf(a).clickMenuItem(1);
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("https://qr.app.example/favorite/search.html", search.getDataString());
        assertEquals("s1", search.getStringExtra("space_id"));
        // The web page builds without finishing at once.
        assertTrue(!Robolectric.buildActivity(CommonWebViewActivity.class, search).setup().get().isFinishing());

        // deleted elsewhere: it leaves the list
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("favorite_action_delete").putExtra("fav_id", a.favoriteListFragment.favoriteIds.get(0)));
        // LocalBroadcastManager delivers through a main-looper handler, so idling is needed before
        // the list shrinks.
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.favoriteListFragment.adapter.getCount());
    }

    @Test
    public void pickedFileOrMessagesAreReturnedAsResult() {
        FavoriteListActivity a = open();
        SpaceDo file = new SpaceDo();
        file.fileId = "f9";
        Bundle extras = new Bundle();
        extras.putSerializable("file_space", file);
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("favorite_action_send_2_im").putExtras(extras));
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("f9", ((SpaceDo) shadowOf(a).getResultIntent().getSerializableExtra("file_space")).fileId);

        // A new list activity is opened, and home is replaced, before the messages are sent.
        a = open();
        ArrayList<IMInterface.SendMessageObject> msgs = new ArrayList<>();
        IMInterface.SendMessageObject m = new IMInterface.SendMessageObject();
        m.messageType = 1;
        m.messageData = "hello";
        msgs.add(m);
        LocalBroadcastManager.getInstance(a).sendBroadcast(
                new Intent("favorite_action_send_2_im").putParcelableArrayListExtra("key_send_custom_msg", msgs));
        ShadowLooper.idleMainLooper();
        ArrayList<IMInterface.SendMessageObject> back =
                shadowOf(a).getResultIntent().getParcelableArrayListExtra("key_send_custom_msg");
        // The messages sent under "key_send_custom_msg" come back unchanged in the result intent.
        assertEquals("hello", back.get(0).messageData);
        assertTrue(a.isFinishing());
    }

    @Test
    public void meChatOpensTheChatWithOneself() {
        UserContext.getInstance().setCurrentUid(7);
        home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, FavoriteListActivity.class).putExtra("space_id", "s1").putExtra("show_me_chat", true));
        FavoriteListActivity a = Robolectric.buildActivity(FavoriteListActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        // The show_me_chat extra makes menu item 2 available, and it opens the chat with oneself.
        shadowOf(a).clickMenuItem(2);
        ShadowLooper.idleMainLooper();
        Intent chat = shadowOf(a).getNextStartedActivity();
        // With uid 7, the conversation id pairs the uid with itself and gives "7:7".
        assertEquals("7:7", chat.getStringExtra("conversation_id"));
    }
}
