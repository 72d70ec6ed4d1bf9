package com.alibaba.android.flash.home.dinger.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.flash.home.dinger.bar.FlashDingerBarItemView;
import com.alibaba.android.flash.home.tabapp.FlashMinutesHomeContainerFragment;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.android.dingersdk.device.DingerDevice;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BlePermissions;
import unnamed.DingerUtils;
import unnamed.FeatureConfig;
import unnamed.RecordingManager;
import unnamed.ViewIds;

/** The minutes home's recorder title and device picker, with the recorder stand-in bound and connected. */
@RunWith(RobolectricTestRunner.class)
public class FlashHomeTitleViewTest {

    /** The recorder page's start: the plugin is set up and asked to connect the bound recorder. */
    private static void connectTheRecorder() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BlePermissions.get());
        List<String> statuses = new CopyOnWriteArrayList<>();
        RecordingManager.getInstance().addStatusObserver(statuses::add);
        DingerInterface plugin = DingerInterface.getInterfaceImpl();
        plugin.init();
        try {
            plugin.bleOperation(new JSONObject().put("operationName", "connect").put("deviceId", "42")
                    .put("sn", "A1SN0042").put("devType", 1).put("devServeId", 7), new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                }

                @Override
                public void onException(String code, String msg) {
                    throw new AssertionError(code + " " + msg);
                }
            });
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        // Connected once the link is up and the recorder has taken the phone's key.
        for (int i = 0; i < 100 && !statuses.contains("ble_connect"); i++) {
            Thread.sleep(50);
        }
        assertTrue(statuses.toString(), DingerUtils.isDeviceConnected() && statuses.contains("ble_connect"));
    }

    @After
    public void disconnectTheRecorder() throws Exception {
        DingerInterface.getInterfaceImpl().bleOperation(new JSONObject().put("operationName", "disconnect"), null);
    }

    /** The home's Minutes tab, showing the minutes home. */
    private static Fragment openMinutes(LauncherActivity home) {
        LinearLayout tabs = home.findViewById(R.id.home_tab_row);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Minutes".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Fragment minutes = home.getSupportFragmentManager().findFragmentById(R.id.home_app_container);
        assertTrue(String.valueOf(minutes), minutes instanceof FlashMinutesHomeContainerFragment);
        return minutes;
    }

    /** The recorder connected, the home's Minutes tab once its header shows the recorder (its name and battery). */
    private static View minutesWithTheRecorderConnected(LauncherActivity home) throws Exception {
        connectTheRecorder();
        View page = openMinutes(home).requireView();
        for (int i = 0; i < 100 && page.findViewById(ViewIds.battery_view) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void withTheRecorderConnectedRecordShowsItsImageWhichStartsRecordingOnIt() throws Exception {
        // The config centre pushes the switch under which the recorder's status names its device, and the anchor view.
        GaeaConfigInterface.getInstance().put("swork", "enable_a1_assistant_button_info_1030", "true");
        FeatureConfig.setSwitch("header_anchor_view", true);
        try {
            LauncherActivity home = SignIn.asUser("13900001040", "pw");
            View page = minutesWithTheRecorderConnected(home);
            assertEquals("A1 0042", ((TextView) page.findViewById(ViewIds.tv_device_name)).getText().toString());
            // Record shows as its image in place of the text button: a blue disc (its word on it) on the white page.
            ImageView record = page.findViewById(ViewIds.iv_record);
            assertEquals(View.GONE, page.findViewById(ViewIds.tv_record).getVisibility());
            assertEquals(View.VISIBLE, record.getVisibility());
            Bitmap disc = ((BitmapDrawable) record.getDrawable()).getBitmap();
            assertEquals(0xFF0066FF, disc.getPixel(disc.getWidth() / 2, disc.getHeight() / 6));

            // Its tap opens the recorder's live recording, started.
            record.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertTrue(String.valueOf(opened), opened.toUri(0).contains("live-recording?deviceId=42&autoStartRecording=true"));
        } finally {
            GaeaConfigInterface.getInstance().put("swork", "enable_a1_assistant_button_info_1030", "false");
            FeatureConfig.SWITCHES.remove("header_anchor_view");
        }
    }

    /** The recorder bar at the top of the minutes list, or null while there is none. */
    private static TextView recorderBar(View page) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(page));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof FlashDingerBarItemView) {
                return (TextView) ((FlashDingerBarItemView) view).getChildAt(0);
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.push(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    @Test
    public void aRecordingSyncedFromTheRecorderShowsOnItsBarInWordsAndTheBarGoesWhenItIsSwitchedOff() throws Exception {
        GaeaConfigInterface.getInstance().put("swork", "enable_a1_assistant_button_info_1030", "true");
        FeatureConfig.setSwitch("header_anchor_view", true);
        try {
            LauncherActivity home = SignIn.asUser("13900001120", "pw");
            View page = minutesWithTheRecorderConnected(home);
            // A recording on the recorder (as its page asks for it) comes over by itself once it ends.
            List<String> statuses = new CopyOnWriteArrayList<>();
            RecordingManager.getInstance().addStatusObserver(statuses::add);
            List<JSONObject> answers = new CopyOnWriteArrayList<>();
            Callback<JSONObject> answer = new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    answers.add(result);
                }

                @Override
                public void onException(String code, String msg) {
                    throw new AssertionError(code + " " + msg);
                }
            };
            DingerInterface plugin = DingerInterface.getInterfaceImpl();
            plugin.recordOperation(new JSONObject().put("operationName", "start"), answer);
            for (int i = 0; i < 6; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            plugin.recordOperation(new JSONObject().put("operationName", "stop"), answer);
            // (A sync of files that an earlier test left, or the link's, may end first: wait for the one after this recording ends.)
            for (int i = 0; i < 100 && (!statuses.contains("recording_finish")
                    || statuses.lastIndexOf("syncing_finish") < statuses.lastIndexOf("recording_finish")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The bar tells of the sync in words.
            assertEquals(statuses.toString(), "All files transferred", recorderBar(page).getText().toString());
            // (The recording is taken off the recorder, which keeps it across tests.)
            plugin.dingerFileOperation(new JSONObject().put("operationName", "deleteFiles").put("deviceId", "42")
                    .put("fidList", new JSONArray().put(answers.get(0).getLong("fid"))), answer);
            for (int i = 0; i < 100 && answers.size() < 3; i++) {
                Thread.sleep(50);
            }

            // Switched off, the recorder leaves the home: its bar goes.
            DingerDevice.getInstance().setPoweredOn(false);
            for (int i = 0; i < 100 && recorderBar(page) != null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(null, recorderBar(page));
        } finally {
            DingerDevice.getInstance().setPoweredOn(true);
            GaeaConfigInterface.getInstance().put("swork", "enable_a1_assistant_button_info_1030", "false");
            FeatureConfig.SWITCHES.remove("header_anchor_view");
        }
    }

    @Test
    public void theMinutesHomeTitleShowsTheBoundRecorderAndItsPickerOpensItsDetail() throws Exception {
        // The signed-in user's profile says a recorder is bound to them (the user server's extension).
        LauncherActivity home = SignIn.asUser("recorder.owner@example.com", "s3cret");
        assertTrue(DingerUtils.Companion.isDeviceBound());
        connectTheRecorder();

        // The config centre turns on the headers' anchor view; the home's Minutes tab shows the minutes home.
        FeatureConfig.setSwitch("header_anchor_view", true);
        Fragment minutes;
        try {
            minutes = openMinutes(home);
        } finally {
            FeatureConfig.SWITCHES.remove("header_anchor_view");
        }

        // The header's title (the recorder's part of it once the device list is known).
        View title = minutes.requireView().findViewById(ViewIds.title_container);
        for (int i = 0; i < 100 && title.findViewById(ViewIds.layout_info_area) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("A1 0042", ((TextView) title.findViewById(ViewIds.tv_device_name)).getText().toString());

        title.findViewById(ViewIds.layout_info_area).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(ViewIds.rv_device_list);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the recorder in use opens its detail page.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened.toUri(0).contains("device-detail-info?deviceId=42"));
    }
}
