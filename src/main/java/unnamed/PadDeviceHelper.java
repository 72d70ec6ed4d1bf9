package unnamed;

import android.content.Context;

/** Tablet ("pad") device checks. */
public final class PadDeviceHelper {
    private PadDeviceHelper() {
    }

    /** Whether the app runs on a tablet: the smallest screen width is at least 600dp. */
    public static boolean isEnabled() {
        Context context = AppContextHolder.getInstance().getContext();
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A tablet made by the first of the vendors with their own tablet layouts. */
    public static boolean isPrimaryVendor() {
        return isEnabled() && "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isSecondaryVendor() {
        return isEnabled() && "HONOR".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isTertiaryVendor() {
        return isEnabled() && "XIAOMI".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
}
