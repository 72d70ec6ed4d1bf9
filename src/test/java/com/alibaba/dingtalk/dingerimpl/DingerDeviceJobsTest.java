/*
 * Robolectric tests that drive the recorder plugin through DingerInterface for device 42. Each
 * test calls the plugin's JSON methods by name and waits on their callbacks. Before each test the
 * home activity is built, Bluetooth permissions are granted, a status observer is hooked to
 * RecordingManager and the plugin connects, waiting for ble_connect. After each test every
 * recording still listed on the device is deleted on the device and on the phone, and the link is
 * dropped. Helpers record and sync a file, poll for its info, run a firmware upgrade while
 * collecting pushes, and ask for minutes.
 */
package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.dingerimpl.clip.DingerClipActivity;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.dingtalk.dtiot_device_task.client.DeviceTaskIService;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.laiwang.idl.server.DeviceServer;
import com.laiwang.idl.server.DeviceTaskServer;

import unnamed.BlePermissions;
import unnamed.RecordingManager;
import unnamed.ServiceLocator;
import unnamed.ViewIdRes;

/** The recorder jobs, through the plugin the start registers, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DingerDeviceJobsTest {
    /**
     * Every status RecordingManager reports, in order; a copy-on-write list because the observer
     * may add from another thread while the test reads.
     */
    private final List<String> statuses = new CopyOnWriteArrayList<>();
    private DingerInterface plugin;
    private LauncherActivity home;

    /**
     * Stores the plugin's answer so the test thread can wait on it; the fields are volatile
     * because the callbacks may run on other threads.
     */
    private static final class Answer implements Callback<JSONObject> {
        volatile JSONObject result;
        volatile String error;

        @Override
        public void onSuccess(JSONObject r) {
            result = r;
        }

        @Override
        public void onException(String code, String msg) {
            error = code + " " + msg;
        }

        /**
         * Polls up to 100 times, 50 ms apart (about five seconds), then fails if an error came
         * back or no result arrived.
         */
        JSONObject await() throws InterruptedException {
            for (int i = 0; i < 100 && result == null && error == null; i++) {
                Thread.sleep(50);
            }
            // The error is checked first, so a reported failure shows its code and message.
            assertEquals(null, error);
            assertNotNull(result);
            return result;
        }
    }

    /**
     * Finds the plugin method of that name taking a JSONObject and a Callback, invokes it by
     * reflection and blocks until its answer; anything the method throws arrives wrapped in an
     * InvocationTargetException.
     */
    private JSONObject call(String method, JSONObject params) throws Exception {
        Answer answer = new Answer();
        DingerInterface.class.getMethod(method, JSONObject.class, Callback.class).invoke(plugin, params, answer);
        return answer.await();
    }

    @Before
    public void connectTheBoundDevice() throws Exception {
        // Kept in a field because the navigation test starts the web page from it.
        home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The user allows the Bluetooth permissions the app asks for.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BlePermissions.get());
        // Registered before connecting, so the ble_connect status is not missed.
        RecordingManager.getInstance().addStatusObserver(statuses::add);
        plugin = DingerInterface.getInterfaceImpl();
        // init runs before any call; the connect passes the device id, serial number, type and
        // serve id.
        plugin.init();
        call("bleOperation", new JSONObject().put("operationName", "connect").put("deviceId", "42")
                .put("sn", "A1SN0042").put("devType", 1).put("devServeId", 7));
        // The connect answer is not taken as the link being up; the status list is polled up to
        // about five seconds for ble_connect.
        for (int i = 0; i < 100 && !statuses.contains("ble_connect"); i++) {
            Thread.sleep(50);
        }
        // The failure message lists the statuses seen.
        assertTrue(statuses.toString(), statuses.contains("ble_connect"));
    }

    @After
    public void deleteTheRecordingsAndDisconnect() throws Exception {
        // Lists up to 100 recordings on the device and deletes each by fid, first on the device
        // and then on the phone, so the next test starts with an empty device.
        JSONArray onDevice = call("getFileListFromDinger", new JSONObject().put("pageSize", 100)).getJSONArray("fileList");
        for (int i = 0; i < onDevice.length(); i++) {
            long fid = onDevice.getJSONObject(i).getLong("fid");
            call("dingerFileOperation", new JSONObject().put("operationName", "deleteFiles").put("deviceId", "42")
                    .put("fidList", new JSONArray().put(fid)));
            call("fileOperation", new JSONObject().put("operationName", "deleteFiles").put("deviceId", "42")
                    .put("fileList", new JSONArray().put(new JSONObject().put("fid", fid))));
        }
        // A list call without pageSize must come back empty, confirming the cleanup.
        assertEquals(0, call("getFileListFromDinger", new JSONObject()).getJSONArray("fileList").length());
        // Disconnect is sent without a device id.
        call("bleOperation", new JSONObject().put("operationName", "disconnect"));
    }

    /** Records on the device for a moment and syncs the recording; answers its file info. */
    private JSONObject recordAndSync() throws Exception {
        // The start answer carries the fid of the new recording.
        JSONObject started = call("recordOperation", new JSONObject().put("operationName", "start"));
        // Records for 300 ms so the file holds some audio.
        Thread.sleep(300);
        call("recordOperation", new JSONObject().put("operationName", "stop"));
        long fid = started.getLong("fid");
        // Sync is asked for just this fid; its info is then polled because the copy completes
        // asynchronously.
        call("dingerFileOperation", new JSONObject().put("operationName", "syncFiles")
                .put("deviceId", "42").put("fidList", new JSONArray().put(fid)));
        return awaitFileInfo(fid);
    }

    /** The recording's info once its file has come over from the device and has its cloud file. */
    private JSONObject awaitFileInfo(long fid) throws Exception {
        Answer info = new Answer();
        // A fresh Answer each pass, since one answer is filled once; the loop ends when a result
        // has a non-empty fileId, meaning the cloud file exists, or after about five seconds.
        for (int i = 0; i < 100 && (info.result == null || info.result.optString("fileId").isEmpty()); i++) {
            info = new Answer();
            plugin.getFileInfo(new JSONObject().put("deviceId", "42").put("fid", fid), info);
            Thread.sleep(50);
        }
        // await then fails if the last attempt ended in an error or never answered.
        return info.await();
    }

    /** Starts an upgrade to the version as the H5 page does; answers the statuses it pushed, up to its end. */
    private List<String> upgradeTo(String version, int batteryCondition) throws Exception {
        List<JSONObject> pushes = new CopyOnWriteArrayList<>();
        // Keeps only ota_info_update pushes, parsed from their JSON string; a parse failure throws
        // an AssertionError on the thread that delivered the push.
        DingerInterface.PushHandler handler = (type, action, data) -> {
            if ("ota_info_update".equals(action)) {
                try {
                    pushes.add(new JSONObject(data));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        plugin.registerPushHandler(handler);
        // This local list holds upgrade statuses and hides the field of the same name.
        List<String> statuses = new CopyOnWriteArrayList<>();
        try {
            // The upgrade parameters travel as a JSON string, not as a nested object.
            call("otaOperation", new JSONObject().put("operationName", "startUpgrade").put("deviceId", "42")
                    .put("operationParam", new JSONObject().put("version", version).put("batteryCondition", batteryCondition).toString()));
            // Polls up to 200 times, 50 ms apart (about ten seconds), until success or failed
            // appears; idling the main looper lets pushes posted there be delivered.
            for (int i = 0; i < 200 && !statuses.contains("success") && !statuses.contains("failed"); i++) {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // Rebuilt from all pushes each pass so it stays in push order; a failed push gets
                // its code appended, e.g. failed 3.
                statuses.clear();
                for (JSONObject push : pushes) {
                    statuses.add(push.getString("status") + ("failed".equals(push.getString("status")) ? " " + push.getInt("code") : ""));
                }
            }
        } finally {
            // Unregistered in finally, so a failed upgrade leaves no handler behind for the next
            // test.
            plugin.unregisterPushHandler(handler);
        }
        return statuses;
    }

    @Test
    public void anUpgradeSendsTheServersPackageToTheDeviceWhichThenRunsIt() throws Exception {
        // Appending .1 to the device's current version gives a newer one, e.g. 1.2 becomes 1.2.1.
        String version = call("getDeviceStatus", new JSONObject().put("deviceId", "42")).getString("version") + ".1";
        byte[] image = new byte[20000];
        // A seeded Random gives the same 20000-byte image on every run.
        new java.util.Random(7).nextBytes(image);
        // The maker puts the firmware package on the device-task server.
        ((DeviceTaskServer) ServiceLocator.getService(DeviceTaskIService.class)).publishFirmware(version, image);

        // 30 is passed as the battery condition; the next test shows 90 refused.
        List<String> statuses = upgradeTo(version, 30);

        // The first push is start and the last success, with downloaded and updating in between.
        assertEquals("start", statuses.get(0));
        assertTrue(statuses.toString(), statuses.contains("downloaded") && statuses.contains("updating"));
        assertEquals("success", statuses.get(statuses.size() - 1));
        // The device then reports the new version, so the package was run on it.
        assertEquals(version, call("getDeviceStatus", new JSONObject().put("deviceId", "42")).getString("version"));
    }

    @Test
    public void anUpgradeStopsWithoutAPackageOrWithTooLittleBattery() throws Exception {
        // No package is published for 9.9.9, so the check passes and the upgrade then fails with
        // code 1.
        assertEquals("[start, check_passed, failed 1]", upgradeTo("9.9.9", 30).toString());
        // The device stand-in's battery is at 80%.
        assertEquals("[start, failed 3]", upgradeTo("9.9.9", 90).toString());
    }

    @Test
    public void aDeleteTheDeviceRefusesIsReportedAsFailed() throws Exception {
        // The device holds no recording 12345 and answers 404.
        JSONObject result = call("dingerFileOperation", new JSONObject().put("operationName", "deleteFiles")
                .put("deviceId", "42").put("fidList", new JSONArray().put(12345L)));
        // The refused fid is listed as a string under failed while successList stays empty, and
        // the answer is still a success callback, not an error.
        assertEquals("{\"successList\":[],\"failed\":[\"12345\"]}", result.toString());
    }

    @Test
    public void aRecordModeLeftEmptyIsAnsweredAsAnError() throws Exception {
        // Called directly, not through call, since an error is expected and await would fail on
        // it.
        Answer answer = new Answer();
        plugin.settings(new JSONObject().put("action", "set").put("key", "record_mode").put("value", ""), answer);
        // The error string is the code, a space and the message, so code 2 shows as a leading 2
        // and a space.
        assertTrue(String.valueOf(answer.error), String.valueOf(answer.error).startsWith("2 "));
    }

    @Test
    public void aSyncedRecordingExportsAsMp3AndItsMinutesAreRefusedWithoutALicence() throws Exception {
        JSONObject file = recordAndSync();
        // Exports the synced file as mp3 by its fid and local path; the answer names a file ending
        // fid.mp3.
        JSONObject exported = call("fileOperation", new JSONObject().put("operationName", "exportFile")
                .put("exportType", "mp3").put("deviceId", "42").put("fileList", new JSONArray()
                        .put(new JSONObject().put("fid", file.getLong("fid")).put("realFilePath", file.getString("realFilePath")))));
        assertTrue(exported.toString(), exported.toString().contains(file.getLong("fid") + ".mp3"));

        generateMinutes(file);
    }

    /**
     * Asks for minutes of the recording: its audio goes to the cloud, then the minutes task is
     * refused by the licence check (the server answers 403), reported as 1301.
     */
    private void generateMinutes(JSONObject file) throws Exception {
        // Polled by hand instead of await, because the expected outcome is an error.
        Answer minutes = new Answer();
        plugin.generateMinute(new JSONObject().put("deviceId", "42").put("fid", file.getLong("fid"))
                .put("fileId", file.getString("fileId")), minutes);
        for (int i = 0; i < 100 && minutes.result == null && minutes.error == null; i++) {
            Thread.sleep(50);
        }
        // No result arrives at all, and the error code is 1301.
        assertEquals(null, minutes.result);
        assertTrue(String.valueOf(minutes.error), String.valueOf(minutes.error).startsWith("1301 "));
    }

    @Test
    public void aSyncedRecordingIsNotTranscribedAutomaticallyWithoutAMinutesLicence() throws Exception {
        // The config centre turns auto transcription on; on the recorder's settings page the user
        // has every recording transcribed (the device server keeps it).
        GaeaConfigInterface.getInstance().put("swork", "enable_a1_auto_transcribe_1030", "true");
        // Set on DeviceServer before the device list is loaded, so the plugin reads them when it
        // selects the recorder.
        DeviceServer.getInstance().putSetting(42, "auto_transcribe", "true");
        DeviceServer.getInstance().putSetting(42, "auto_transcribe_minutes", "0");
        // Clearing the log first means only this test's messages are searched.
        ShadowLog.clear();
        try {
            // The device list selects the recorder and loads its settings.
            call("getDeviceList", new JSONObject());
            recordAndSync();
            // The exact message logged under the tag DingerManger when the licence check refuses;
            // seeing it shows automatic transcription was attempted and then stopped.
            String refused = "[checkFlashMinutesCommerce] flash minutes commerce check failed, enableBook=false";
            boolean seen = false;
            // Polls the logs up to about five seconds.
            for (int i = 0; i < 100 && !seen; i++) {
                Thread.sleep(50);
                seen = ShadowLog.getLogsForTag("DingerManger").stream().anyMatch(l -> refused.equals(l.msg));
            }
            assertTrue(seen);
        } finally {
            // The flag and setting are put back in finally so later tests do not transcribe
            // automatically.
            GaeaConfigInterface.getInstance().put("swork", "enable_a1_auto_transcribe_1030", "false");
            DeviceServer.getInstance().putSetting(42, "auto_transcribe", "false");
        }
    }

    @Test
    public void theClipScreenOpensForASyncedRecording() throws Exception {
        JSONObject file = recordAndSync();
        // The recorder's H5 pages ask for the clip screen from their web page.
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(home)
                .to("https://hardware.example/smart-hardware-ai-assistant/mobile-recording/index.html#/device-detail-info?deviceId=42");
        // The navigator records the web page's start on home; the page's activity class comes from
        // the intent's component and is built with that intent.
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        android.app.Activity page = Robolectric.buildActivity(Class.forName(web.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), web).setup().get();
        plugin.navToClip(new JSONObject().put("fid", file.getLong("fid")).put("deviceId", "42")
                .put("localPath", file.getString("realFilePath")).put("fileName", "Weekly sync"), new Answer());
        // Idling the main looper runs the navigation the plugin posted.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        // The clip screen's intent is read from the web page's shadow, not from home's.
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        // Resolved through the package manager, so the intent need not name the class explicitly.
        assertEquals(DingerClipActivity.class.getName(), home.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        DingerClipActivity clip = Robolectric.buildActivity(DingerClipActivity.class, opened).setup().get();
        // The title view shows the fileName passed to navToClip.
        assertEquals("Weekly sync", ((TextView) clip.findViewById(ViewIdRes.tv_title)).getText().toString());
    }

    @Test
    public void recordingsWhoseAudioIsOnlyInTheCloudAreDownloadedToMerge() throws Exception {
        JSONObject first = recordAndSync();
        JSONObject second = recordAndSync();
        // Minutes are asked for first, so the first recording's audio is in the cloud before it is
        // removed from the phone.
        generateMinutes(first);
        // The user frees the phone of the first recording's audio; it stays in the cloud.
        call("fileOperation", new JSONObject().put("operationName", "deleteAudioFiles").put("deviceId", "42")
                .put("fileList", new JSONArray().put(new JSONObject().put("fid", first.getLong("fid")).put("fileId", first.getString("fileId")))));
        // A copy of the first file's info with realFilePath set to undefined, so the merge has to
        // fetch that audio from the cloud.
        JSONObject cloudOnly = new JSONObject(first.toString()).put("realFilePath", "undefined");

        // The second keeps its local path but has an empty fileId, so its audio comes from the
        // phone's file.
        JSONObject merged = call("fileOperation", new JSONObject().put("operationName", "mergeFiles").put("deviceId", "42")
                .put("fileList", new JSONArray().put(cloudOnly).put(new JSONObject(second.toString()).put("fileId", ""))));

        // Each file has a 44-byte header and the merge keeps one header over both sets of samples,
        // e.g. files of 1044 and 2044 bytes merge into 44 + 1000 + 2000 = 3044 bytes.
        long samples = new java.io.File(first.getString("realFilePath")).length() - 44
                + new java.io.File(second.getString("realFilePath")).length() - 44;
        assertEquals(44 + samples, new java.io.File(merged.getString("filePath")).length());
    }

    @Test
    public void aNoteMarkSetWhileRecordingIsKeptUntilRemoved() throws Exception {
        // Only start is called; the mark is added while the recording runs.
        long fid = call("recordOperation", new JSONObject().put("operationName", "start")).getLong("fid");
        // Each call gets its own copy of the mark, so one call's operationName does not carry into
        // the next.
        JSONObject mark = new JSONObject().put("deviceId", "42").put("fid", fid).put("timestamp", 3).put("type", 1);
        call("noteOperation", new JSONObject(mark.toString()).put("operationName", "add"));
        call("recordOperation", new JSONObject().put("operationName", "stop"));

        // The first remove succeeds; removing the same mark again is expected to fail with code 2
        // and a message starting no note.
        call("noteOperation", new JSONObject(mark.toString()).put("operationName", "remove"));
        Answer again = new Answer();
        // Called directly, so the expected error does not fail await.
        plugin.noteOperation(new JSONObject(mark.toString()).put("operationName", "remove"), again);
        assertTrue(String.valueOf(again.error), String.valueOf(again.error).startsWith("2 no note"));
    }

    @Test
    public void aRecycledRecordingIsCountedInTheBinAndComesBackOnRecover() throws Exception {
        JSONObject file = recordAndSync();
        JSONObject params = new JSONObject().put("deviceId", "42").put("fileList", new JSONArray()
                .put(new JSONObject().put("fid", file.getLong("fid")).put("fileId", file.getString("fileId"))));
        JSONObject groups = new JSONObject().put("deviceId", "42").put("groupIds", new JSONArray().put("-1").put("-2"));

        // (The recorder's files that earlier tests left may be counted too.)
        JSONObject before = call("queryFileCount", groups);

        // Counts are compared with the baseline, since other recordings may be counted too;
        // recycling moves one from group -1 to group -2, e.g. 5 and 0 become 4 and 1.
        call("fileOperation", new JSONObject(params.toString()).put("operationName", "recycleFiles"));
        JSONObject counts = call("queryFileCount", groups);
        assertEquals(before.getInt("-1") - 1, counts.getInt("-1"));
        assertEquals(before.getInt("-2") + 1, counts.getInt("-2"));

        // Recover puts both counts back to the baseline.
        call("fileOperation", new JSONObject(params.toString()).put("operationName", "recoverFiles"));
        counts = call("queryFileCount", groups);
        assertEquals(before.getInt("-1"), counts.getInt("-1"));
        assertEquals(before.getInt("-2"), counts.getInt("-2"));
    }

    @Test
    public void aRecordingMadeOnTheDeviceIsListedAndSyncedIntoTheRecordings() throws Exception {
        JSONObject started = call("recordOperation", new JSONObject().put("operationName", "start"));
        JSONObject status = call("getDeviceStatus", new JSONObject().put("deviceId", "42"));
        // While recording, the device reports audio_status recording.
        assertEquals("recording", status.getString("audio_status"));
        Thread.sleep(300);
        call("recordOperation", new JSONObject().put("operationName", "stop"));

        // Page size 2 but exactly one file is expected, since the cleanup after each test leaves
        // the device empty.
        JSONObject list = call("getFileListFromDinger", new JSONObject().put("pageSize", 2));
        JSONArray files = list.getJSONArray("fileList");
        assertEquals(1, files.length());
        long fid = started.getLong("fid");
        assertEquals(fid, files.getJSONObject(0).getLong("fid"));

        JSONObject synced = call("dingerFileOperation", new JSONObject().put("operationName", "syncFiles")
                .put("deviceId", "42").put("fidList", new JSONArray().put(fid)));
        // The sync answers result success, and the file info is then polled.
        assertEquals("success", synced.getString("result"));
        JSONObject info = awaitFileInfo(fid);
        // The synced file is named by its fid with the ogg extension.
        assertTrue(info.toString(), info.toString().contains(fid + ".ogg"));
    }

    @Test
    public void eachRecordingComesOverByItselfOnceItEnds() throws Exception {
        // At the connect the phone asked for offline memos (fid 0); the device has none, so each
        // recording's end makes the phone read the device's list and sync what is new.
        for (int i = 0; i < 2; i++) {
            // No sync is asked for here; each recording is expected to come over by itself after
            // stop.
            long fid = call("recordOperation", new JSONObject().put("operationName", "start")).getLong("fid");
            Thread.sleep(300);
            call("recordOperation", new JSONObject().put("operationName", "stop"));
            assertTrue(awaitFileInfo(fid).toString().contains(fid + ".ogg"));
        }
    }

    @Test
    public void aSyncOfTwoListedRecordingsEndsOnceTheirFilesAreIn() throws Exception {
        long first = call("recordOperation", new JSONObject().put("operationName", "start")).getLong("fid");
        Thread.sleep(300);
        call("recordOperation", new JSONObject().put("operationName", "stop"));
        // a recording is named by the second it starts in: the next starts in a later second, so
        // the phone's list, which reaches up to the current second, holds it
        Thread.sleep(1000);
        long second = call("recordOperation", new JSONObject().put("operationName", "start")).getLong("fid");
        Thread.sleep(300);
        call("recordOperation", new JSONObject().put("operationName", "stop"));
        // Both recordings are now listed on the device.
        assertEquals(2, call("getFileListFromDinger", new JSONObject().put("pageSize", 10)).getJSONArray("fileList").length());

        // Asked for in reverse order, second before first.
        call("dingerFileOperation", new JSONObject().put("operationName", "syncFiles")
                .put("deviceId", "42").put("fidList", new JSONArray().put(second).put(first)));
        awaitFileInfo(first);
        awaitFileInfo(second);
        // Waits up to about five seconds while the manager still reports syncing.
        for (int i = 0; i < 100 && "syncing".equals(RecordingManager.getInstance().getStatus()); i++) {
            Thread.sleep(50);
        }
        assertEquals("syncing_finish", RecordingManager.getInstance().getStatus());
        // The device is free again: the voiceprint starts, and the status comes from the device, not a cache.
        call("voiceprintOperation", new JSONObject().put("operationName", "start").put("deviceId", "42"));
        assertEquals("voiceprint", call("getDeviceStatus", new JSONObject().put("deviceId", "42")).getString("audio_status"));
        // Stopped so the device is idle for the cleanup.
        call("voiceprintOperation", new JSONObject().put("operationName", "stop").put("deviceId", "42"));
    }
}
