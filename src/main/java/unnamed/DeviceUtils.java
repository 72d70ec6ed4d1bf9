/*
 * Static device switches and tablet checks. Each switch method returns the constant false, so
 * callers always take the branch for that switch being off.
 */
package unnamed;

/** Switches that the remote configuration turns on; none is on without it. */
public final class DeviceUtils {
    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private DeviceUtils() {
    }

    public static boolean isAiReplyEnabled() {
        return false;
    }

    public static boolean isChatIntentDecorationEnabled() {
        return false;
    }

    public static boolean isFeedbackSupported() {
        return false;
    }

    public static boolean isHeaderDividerEnabled() {
        return false;
    }

    public static boolean isLifecycleAware() {
        return false;
    }

    public static boolean isListenerWrapDisabled() {
        return false;
    }

    public static boolean isMessageCacheEnabled() {
        return false;
    }

    public static boolean isNewUiEnabled() {
        return false;
    }

    public static boolean isOdysseyChildEnabled() {
        return false;
    }

    public static boolean isOdysseyCompatEnabled() {
        return false;
    }

    public static boolean isOdysseyEnabled() {
        return false;
    }

    public static boolean isOwnerOnlySettingAllowed() {
        return false;
    }

    public static boolean isSettingMenuEnabled() {
        return false;
    }

    public static boolean isShowErrorDetailEnabled() {
        return false;
    }

    public static boolean isTagSchemeEnabled() {
        return false;
    }

    public static boolean isTitleAutoSizeEnabled() {
        return false;
    }

    public static boolean usesSettingsPanel() {
        return false;
    }

    /** A tablet-sized screen (large or bigger). */
    public static boolean isPad() {
        // Passes null, not a context or activity, to ActivityUtils.isPad.
        return ActivityUtils.isPad(null);
    }

    public static boolean isPadMode() {
        // Gives exactly what isPad gives.
        return isPad();
    }
}
