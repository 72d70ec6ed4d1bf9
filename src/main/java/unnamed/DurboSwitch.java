package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Switches of the Durbo card renderer. */
public final class DurboSwitch {
    private DurboSwitch() {
    }

    /** Whether rendered views carry a tag back to their card object. */
    public static boolean isViewTagEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("durbo", "view_tag_enabled", true);
    }
}
