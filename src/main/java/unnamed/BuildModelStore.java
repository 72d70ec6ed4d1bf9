/*
 * Saves and reads the device model string in ApiResultCache under the key "Build-getModel". Both
 * methods are static synchronized, so reads and writes made through this class never overlap.
 */
package unnamed;

import androidx.core.util.Pair;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class BuildModelStore {
    private static transient ISurgeon $surgeonFlag;

    public static synchronized void setBuildModel(String model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-363446010")) {
            surgeon.surgeon$dispatch("-363446010", new Object[]{model});
            return;
        }
        ApiResultCache.getInstance().put("Build-getModel", model);
    }

    /**
     * Returns the Pair that ApiResultCache.get gives for the key, with null as the default. What
     * the Boolean half means is decided by ApiResultCache.
     */
    public static synchronized Pair<Boolean, ?> getBuildModel() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1014403172")) {
            return (Pair) surgeon.surgeon$dispatch("1014403172", new Object[0]);
        }
        return ApiResultCache.getInstance().get("Build-getModel", null);
    }
}
