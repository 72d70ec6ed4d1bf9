package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.dingtalk.device.models.DeviceModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names and checks of recordings: a recording's fid is its start time in seconds.
 */
public class RecordFileNames {
    private static final Runner RUNNER = new Runner();

    /** "yyyyMMdd_HHmmss" of the start time. */
    public static String buildFileName(long fid) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(fid * 1000));
    }

    /** A fid is valid when it is a start time after 2000 and not in the future. */
    public static boolean isValidFid(long fid) {
        return fid > 946684800L && fid <= System.currentTimeMillis() / 1000 + 60;
    }

    /** Transfer speed in KB/s with one decimal. */
    public static String formatSpeed(float speed) {
        return String.format(Locale.US, "%.1fKB/s", speed);
    }

    /** An organisation's device that the organisation has unbound ("org_unbind" property "1"). */
    public static boolean isOrgUnbindDevice(DeviceModel device) {
        return device != null && device.bindTargetType != null && device.bindTargetType == DeviceInfoManager.BIND_TARGET_ORG
                && device.deviceProperties != null && "1".equals(device.deviceProperties.get("org_unbind"));
    }

    /**
     * Whether the firmware can show the user's name: its version is at least the configured
     * minimum (every version when none is configured).
     */
    public static boolean supportsNameTransfer(String version) {
        String min = GaeaConfigInterface.getInstance().getConfigString("swork", "a1_name_transfer_min_version_android", "");
        return TextUtils.isEmpty(min) || compareVersion(version, min) >= 0;
    }

    static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? NumberParser.parseInt(pa[i].replaceAll("\\D", "")) : 0;
            int vb = i < pb.length ? NumberParser.parseInt(pb[i].replaceAll("\\D", "")) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    public static Runner getExecutor() {
        return RUNNER;
    }

    /** Runs work off the caller's thread. */
    public static class Runner {
        public void start(Runnable task) {
            Thread thread = new Thread(task, "dinger-work");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private static boolean atLeast(String version, String key) {
        String min = GaeaConfigInterface.getInstance().getConfigString("swork", key, "");
        return version != null && (TextUtils.isEmpty(min) || compareVersion(version, min) >= 0);
    }

    /** Whether the firmware can send files over Wi-Fi (at least the configured version). */
    public static boolean isWifiTransferSupported(String version) {
        return atLeast(version, "a1_wifi_transfer_min_version_android");
    }

    public static boolean isOtaWifiSupported(String version) {
        return atLeast(version, "a1_ota_wifi_min_version_android");
    }

    public static boolean isFullbandSpeechSupported(String version) {
        return atLeast(version, "a1_fullband_speech_min_version_android");
    }

    public static Runner getWorker() {
        return RUNNER;
    }

    /** Whether BLE reconnects at once after a Wi-Fi transfer instead of waiting for the network. */
    public static boolean shouldConnectDirectly() {
        return A1FeatureConfig.getBooleanConfig("enable_a1_connect_directly_after_wifi_android", false, false);
    }

    /** The name shown for a recording: its start time. */
    public static String getFileName(long fid) {
        return buildFileName(fid);
    }

    /** The name of a recording's audio file in the record folder. */
    public static String getRecordFileName(long fid) {
        return fid + ".ogg";
    }
}
