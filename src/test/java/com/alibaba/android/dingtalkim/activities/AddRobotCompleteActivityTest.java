/*
 * Opens the robot-added page with a botId extra and checks three outcomes. A bot put into
 * OtoConversationManager beforehand is loaded and shown with a Done menu item. An id the manager
 * does not know leaves robot null, shows a toast and keeps the page open. An intent with no botId
 * at all finishes the page during create.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.base.model.BotModelObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.IdRes3;
import unnamed.OtoConversationManager;

@RunWith(RobolectricTestRunner.class)
public class AddRobotCompleteActivityTest {

    private AddRobotCompleteActivity open(long botId) {
        Intent intent = new Intent().putExtra("botId", botId);
        return Robolectric.buildActivity(AddRobotCompleteActivity.class, intent).setup().visible().get();
    }

    @Test
    public void addedRobotIsLoadedAndShown() {
        BotModelObject bot = new BotModelObject();
        bot.botId = 31L;
        bot.name = "Weather bot";
        bot.conv = new BotModelObject.BotConvObject();
        bot.conv.cid = "g1";
        OtoConversationManager.getInstance().putBot(bot);

        AddRobotCompleteActivity activity = open(31L);
        assertEquals(View.VISIBLE, activity.findViewById(IdRes3.ll_content).getVisibility());
        assertEquals("Weather bot", ((TextView) activity.findViewById(IdRes3.tv_robot_name)).getText().toString());
        // findItem(1) looks the Done item up by its menu item id, not by its position.
        assertEquals("Done", shadowOf(activity).getOptionsMenu().findItem(1).getTitle().toString());
    }

    @Test
    public void unknownRobotShowsTheError() {
        AddRobotCompleteActivity activity = open(404L);
        assertNull(activity.robot);
        assertEquals("robot not found", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageWithoutRobotIdCloses() {
        Intent intent = new Intent();
        // Only create() is run, so the page must decide to finish inside onCreate itself.
        assertTrue(Robolectric.buildActivity(AddRobotCompleteActivity.class, intent).create().get().isFinishing());
    }
}
