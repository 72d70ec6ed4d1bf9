package unnamed;

import android.content.res.Configuration;

/** What kind of device this is. */
public final class PlatformCheck {
    private PlatformCheck() {
    }

    /** Whether the device is a tablet (its screen is of the large or extra-large size class). */
    public static boolean isPad() {
        android.content.Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // member list
    /** Whether the screen is wide (600dp or more on its shorter side): a tablet or a desktop window. */
    public static boolean isLargeScreen() {
        android.content.Context context = AppContextHolder.getInstance().getContext();
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // running top float
    /** Whether the running conference's notices sit on the left: on a wide screen. */
    public static boolean isLeftAligned() {
        return isLargeScreen();
    }
}
