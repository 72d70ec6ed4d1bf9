package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;

/** Which kind of device a member joined from, by the device id's prefix ("web_", "android_", "ios_"). */
public final class DeviceTypeUtils {
    private DeviceTypeUtils() {
    }

    public static boolean isWeb(ConfMember member) {
        String device = deviceOf(member);
        return device.startsWith("web");
    }

    public static boolean isMobile(ConfMember member) {
        String device = deviceOf(member);
        return device.startsWith("android") || device.startsWith("ios");
    }

    private static String deviceOf(ConfMember member) {
        String device = member == null ? null : member.getAgent().deviceId;
        return device == null ? "" : device.toLowerCase(java.util.Locale.ROOT);
    }
}
