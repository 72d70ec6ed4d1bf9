package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.utils.RegionUtils;

import java.io.IOException;

/**
 * Loads the region tree down to a given number of levels (the pickers' lighter loader).
 */
public final class RegionLoader {
    private final Context context;
    private final int levels;

    public RegionLoader(Context context, int levels) {
        this.context = context;
        this.levels = levels;
    }

    /** Whether the lighter loader is switched on (the "contact" config "region_loader_enabled"). */
    public static boolean isEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance()
                .getBoolean("contact", "region_loader_enabled", false);
    }

    /** The root, its countries and levels below them. */
    public RegionUtils.Region getAdapterRegion() throws IOException {
        return RegionUtils.loadRegion(context, levels + 1);
    }
}
