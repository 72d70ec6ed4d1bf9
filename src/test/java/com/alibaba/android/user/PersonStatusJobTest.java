/*
 * Covers personal status from two sides. One is the profile page's status card, which opens the
 * setting page and shows what was saved. The other is the helper that picks the current status out
 * of the profile extension. The UI tests reuse the profile helper from another test class, type
 * into the setting page's edit field, and find the toolbar's Save by its text. The helper tests
 * build extensions from JSON whose st and et times lie around one reading of the clock, so the
 * time window decides which entry is current.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.personstatus.PersonStatusSettingActivity;
import com.alibaba.android.user.profile.MyProfileActivityV3;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import unnamed.ServiceLocator2;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.PersonStatusHelper;

@RunWith(RobolectricTestRunner.class)
public class PersonStatusJobTest {

    @After
    public void signOut() {
        UserProfileManager.getInstance().updateCurrentUserProfile(null);
        UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void theProfilesStatusCardOpensTheSettingAndShowsTheSavedStatus() {
        MyProfileActivityV3 profile = MyProfileJobTest.openProfile(0);
        TextView card = profile.findViewById(unnamed.R.id.tv_my_profile_status);
        // A fresh profile has no status, so the card text is empty.
        assertEquals("", card.getText().toString());

        card.performClick();
        // The card starts the setting page from the profile activity; the started intent is taken
        // from that shadow and built here.
        PersonStatusSettingActivity setting = Robolectric.buildActivity(PersonStatusSettingActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        setting.statusEdit.setText("Heads down");
        // Idles so the page has reacted to the typed text before Save's enabled state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saveOf(setting).isEnabled());
        saveOf(setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(setting.isFinishing());
        // Only text was typed, yet the card shows the character at code point 128172, a space,
        // then the text. The emoji comes from the setting page.
        assertEquals(new String(Character.toChars(128172)) + " Heads down", card.getText().toString());
    }

    /** The toolbar's Save as the status page shows it. */
    private static View saveOf(PersonStatusSettingActivity setting) {
        // FIND_VIEWS_WITH_TEXT matches views whose text contains "Save", ignoring case, and the
        // first match is returned. With no match, get(0) throws IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        setting.getWindow().getDecorView().findViewsWithText(found, "Save", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Profile -> status -> clear the text of the saved status: its emoji stays, and an emoji without
     * text can't be saved, so Save is disabled, a tap on it does nothing and the card keeps the status.
     */
    @Test
    public void aStatusWhoseTextIsClearedCannotBeSaved() {
        MyProfileActivityV3 profile = MyProfileJobTest.openProfile(0);
        TextView card = profile.findViewById(unnamed.R.id.tv_my_profile_status);
        PersonStatusSettingActivity setting = null;
        // The first pass saves a status with text. The second reopens the setting from the card
        // and clears the text. After the loop, setting points at the second page.
        for (String text : new String[] {"Heads down", ""}) {
            card.performClick();
            setting = Robolectric.buildActivity(PersonStatusSettingActivity.class,
                    shadowOf(profile).getNextStartedActivity()).setup().get();
            setting.statusEdit.setText(text);
            shadowOf(Looper.getMainLooper()).idle();
            // Both passes click Save, but only the first save may finish its page.
            saveOf(setting).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(saveOf(setting).isEnabled());
        assertFalse(setting.isFinishing());
        assertEquals(new String(Character.toChars(128172)) + " Heads down", card.getText().toString());
    }

    @Test
    public void theStatusWhoseWindowHoldsNowIsCurrent() {
        // Every st and et is epoch milliseconds offset from this one reading, so the outcome does
        // not depend on the real clock as long as the test runs well inside a minute.
        long now = System.currentTimeMillis();
        UserProfileExtensionObject profile = new UserProfileExtensionObject();
        // processExtension parses the JSON into profile, which is then installed as the current
        // user's profile that the helper reads.
        UserProfileObject.processExtension("{\"personStatus\":["
                + "{\"icon\":\"a\",\"status\":\"Ended\",\"st\":1,\"et\":" + (now - 1000) + "},"
                + "{\"icon\":\"b\",\"status\":\"In a meeting\",\"st\":" + (now - 1000) + ",\"et\":" + (now + 60000) + "}]}", profile);
        UserProfileManager.getInstance().updateCurrentUserProfile(profile);

        // The first entry ended 1000 ms before now. The second started at that moment and runs
        // 60000 ms past now, so only the second window contains now.
        assertEquals("In a meeting", PersonStatusHelper.getCurrentPersonStatus().status);
    }

    @Test
    public void aStatusStartingLaterIsNotCurrent() {
        long now = System.currentTimeMillis();
        UserProfileExtensionObject profile = new UserProfileExtensionObject();
        // The single entry starts 60000 ms after now and ends 120000 ms after now. The helper
        // returns null rather than falling back to that upcoming status.
        UserProfileObject.processExtension("{\"personStatus\":[{\"icon\":\"a\",\"status\":\"Soon\",\"st\":"
                + (now + 60000) + ",\"et\":" + (now + 120000) + "}]}", profile);
        UserProfileManager.getInstance().updateCurrentUserProfile(profile);

        assertNull(PersonStatusHelper.getCurrentPersonStatus());
    }
}
