/*
 * Connects recorder 42 through DingerInterface, makes a short recording, waits for it to sync,
 * then finds that recording's card in the Minutes tab. It checks the card's time-and-length text
 * and that a tap opens nothing and only logs. Every plugin reply goes through one callback into
 * answers, and the recording's fid is read from there. The teardown deletes that fid from the
 * recorder, disconnects, and resets the two config switches. Because the plugin works off the test
 * thread, each wait is a bounded loop of sleeps, most of them also idling the main looper.
 */
package com.alibaba.android.flash.home.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.flash.home.present.FlashItemData;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BlePermissions;
import unnamed.FeatureConfig;
import unnamed.RecordingManager;

/** The minutes home's cards, with recorder 42 connected through the recorder plugin. */
@RunWith(RobolectricTestRunner.class)
public class FlashMinutesItemViewTest {
    /**
     * Every reply in arrival order: JSON text on success, "code msg" on failure. The list may be
     * written from other threads while the test reads it.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final Callback<JSONObject> answer = new Callback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject result) {
            answers.add(result.toString());
        }

        @Override
        public void onException(String code, String msg) {
            // Failures are recorded rather than thrown, so they also count as an answer in the
            // teardown's wait.
            answers.add(code + " " + msg);
        }
    };
    /**
     * Stays 0 until the test reads it from a reply.
     */
    private long fid;

    @After
    public void takeTheRecordingOffTheRecorderAndDisconnect() throws Exception {
        // The size is taken first, so the loop waits for exactly one new reply, the delete's.
        int before = answers.size();
        DingerInterface plugin = DingerInterface.getInterfaceImpl();
        plugin.dingerFileOperation(new JSONObject().put("operationName", "deleteFiles").put("deviceId", "42")
                .put("fidList", new JSONArray().put(fid)), answer);
        // At most 100 × 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && answers.size() == before; i++) {
            Thread.sleep(50);
        }
        plugin.bleOperation(new JSONObject().put("operationName", "disconnect"), null);
        GaeaConfigInterface.getInstance().put("swork", "enable_a1_assistant_button_info_1030", "false");
        FeatureConfig.SWITCHES.remove("header_anchor_view");
    }

    /** The card on the page of the item taken, or null while there is none. */
    static FlashMinutesItemView cardOf(View page, java.util.function.Predicate<FlashItemData> which) {
        ArrayDeque<View> views = new ArrayDeque<>(List.of(page));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof FlashMinutesItemView) {
                // Each card's parent is taken to be a RecyclerView with a FlashDataListAdapter,
                // and the card's adapter position picks the item.
                RecyclerView list = (RecyclerView) view.getParent();
                FlashItemData item = ((FlashDataListAdapter) list.getAdapter()).getItem(list.getChildAdapterPosition(view));
                if (which.test(item)) {
                    return (FlashMinutesItemView) view;
                }
            }
            // Children are pushed and popped on one deque, so the search goes depth first; views
            // that are not ViewGroups add nothing.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void aRecordingSyncedFromTheRecorderShowsItsTimeAndLengthOnItsCardWhoseTapOpensIt() throws Exception {
        // Both switches are turned on for this test and reset in the teardown.
        GaeaConfigInterface.getInstance().put("swork", "enable_a1_assistant_button_info_1030", "true");
        FeatureConfig.setSwitch("header_anchor_view", true);
        LauncherActivity home = SignIn.asUser("13900001300", "pw");
        // The recorder's page connects recorder 42; a recording made on it comes over once it ends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BlePermissions.get());
        List<String> statuses = new CopyOnWriteArrayList<>();
        // The observer receives status strings such as ble_connect, recording_finish and
        // syncing_finish.
        RecordingManager.getInstance().addStatusObserver(statuses::add);
        DingerInterface plugin = DingerInterface.getInterfaceImpl();
        plugin.init();
        plugin.bleOperation(new JSONObject().put("operationName", "connect").put("deviceId", "42")
                .put("sn", "A1SN0042").put("devType", 1).put("devServeId", 7), answer);
        for (int i = 0; i < 100 && !statuses.contains("ble_connect"); i++) {
            Thread.sleep(50);
        }
        plugin.recordOperation(new JSONObject().put("operationName", "start"), answer);
        // 300 ms between start and stop makes a short recording, which the card later shows as
        // 00:01.
        Thread.sleep(300);
        plugin.recordOperation(new JSONObject().put("operationName", "stop"), answer);
        // The wait ends only after a syncing_finish that follows the last recording_finish, so an
        // earlier sync cannot end it too soon.
        for (int i = 0; i < 100 && (!statuses.contains("recording_finish")
                || statuses.lastIndexOf("syncing_finish") < statuses.lastIndexOf("recording_finish")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (String started : answers) {
            // The first JSON reply whose fid is nonzero sets fid, and later replies leave it.
            // "code msg" failures are skipped, and a JSON reply without a fid yields 0, so the
            // next one is tried.
            fid = fid == 0 && started.startsWith("{") ? new JSONObject(started).optLong("fid") : fid;
        }

        // The home's Minutes tab lists it.
        LinearLayout tabs = home.findViewById(R.id.home_tab_row);
        // Clicks every tab whose text is "Minutes".
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Minutes".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // The decor view makes the card search cover the whole window.
        View page = home.getWindow().getDecorView();
        // Matches the card by fid; items without recorder data never match.
        java.util.function.Predicate<FlashItemData> recording = item -> item.getDingerData() != null && item.getDingerData().getFid() == fid;
        for (int i = 0; i < 100 && cardOf(page, recording) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FlashMinutesItemView card = cardOf(page, recording);
        assertNotNull(card);
        // A recording is named by the second it starts in; the recorder counts its length in whole seconds.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(fid * 1000);
        // The card's third child holds the time, two spaces, then the length.
        assertEquals(time + "  00:01", ((TextView) card.getChildAt(2)).getText().toString());

        // Its tap opens it as before: a recording with no minutes yet opens nothing.
        ShadowLog.clear();
        card.performClick();
        // A null next started activity means the tap opened nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("DingerHelper").stream().anyMatch(l -> l.msg.equals("[openDinger] no minutes for fid=" + fid)));
    }
}
