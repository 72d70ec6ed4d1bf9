/*
 * Drives the recruitment conversation list through Robolectric against the in-memory IM server.
 * setUp seeds three group conversations: two carry a recruitment role and an entrance, and one has
 * neither. Each test opens the page with a role in its intent and checks which conversations the
 * list adapter holds. The switch map and the server are both cleared after each test, so neither a
 * v3 flag nor a seeded conversation can leak into the next test. One test also checks that menu
 * item 2 passes the same role on to the V7 list page, and another that a missing role closes the
 * page when the v3 switch is on.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentSessionListActivityTest {

    @Before
    public void setUp() {
        // Clearing before seeding means the adapter counts below see only these three
        // conversations, even if an earlier test left some on the shared server singleton.
        IMServer.getInstance().clear();
        put("Campus hiring", "hr", "463775002");
        put("My applications", "student", "463775003");
        put("Team", null, null);
    }

    @After
    public void tearDown() {
        // The v3 switch that two of the tests set lives in a shared proxy, so it must be reset
        // here or later tests would load by entrance as well.
        IMEngine.getSwitchProxy().switches.clear();
        IMServer.getInstance().clear();
    }

    /**
     * Only conversations given a role get the recruitment_role and entrance_id keys. A null role
     * leaves the extension empty, which is how the third conversation stands for an ordinary
     * group. All three share the remaining creation arguments, so only the title and extension
     * tell them apart.
     */
    private static void put(String title, String role, String entrance) {
        Map<String, String> extension = new HashMap<>();
        if (role != null) {
            extension.put("recruitment_role", role);
            extension.put("entrance_id", entrance);
        }
        IMServer.getInstance().createConversation(title, null, null, 2, 0L, extension, Collections.singletonList(7L));
    }

    private RecruitmentSessionListActivity open(int role) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruitmentSessionListActivity.class)
                .putExtra("intent_key_recruitment_role", role).putExtra("intent_key_biz_title", "Recruiting");
        // setup() runs create, start and resume. The main looper is then idled so that loading
        // work posted to it finishes before the adapter is read.
        RecruitmentSessionListActivity activity = Robolectric.buildActivity(RecruitmentSessionListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void recruiterSeesOnlyRecruitingChatsAndCanOpenTheV7List() {
        RecruitmentSessionListActivity activity = open(RecruitmentSessionListV7Activity.ROLE_HR);
        assertEquals("Recruiting", activity.getSupportActionBar().getTitle().toString());
        // Of the three seeded conversations only the one with role hr matches ROLE_HR, so the
        // count is 1.
        assertEquals(1, activity.sessionFragment.adapter.getCount());
        assertEquals("Campus hiring", activity.sessionFragment.adapter.getItem(0).title());

        // Menu item id 2 is expected to start the V7 list, and the role extra must be carried
        // through unchanged.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitmentSessionListV7Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(RecruitmentSessionListV7Activity.ROLE_HR, next.getIntExtra("intent_key_recruitment_role", 0));
    }

    @Test
    public void withTheV3SwitchTheStudentListGoesByEntrance() {
        // With the v3 switch on, the student list is expected to pick conversations by entrance,
        // which leaves only My applications.
        IMEngine.getSwitchProxy().switches.put("load_conversations_v3", true);
        RecruitmentSessionListActivity activity = open(RecruitmentSessionListV7Activity.ROLE_STUDENT);
        assertEquals(1, activity.sessionFragment.adapter.getCount());
        assertEquals("My applications", activity.sessionFragment.adapter.getItem(0).title());
    }

    @Test
    public void unknownRoleClosesThePageUnderV3() {
        IMEngine.getSwitchProxy().switches.put("load_conversations_v3", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruitmentSessionListActivity.class);
        // Only create() is run, because the check is whether onCreate has already called finish.
        // The intent carries no role extra at all.
        RecruitmentSessionListActivity activity = Robolectric.buildActivity(RecruitmentSessionListActivity.class, intent).create().get();
        assertEquals(true, activity.isFinishing());
    }
}
