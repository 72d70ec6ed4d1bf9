/*
 * Sends dimension-only records to the statistics artifact under the "simple_monitor" point. Each
 * module is registered lazily with biz_type and simple_data dimensions and no measures. Calls with
 * a positive interval are throttled per module and bizType by a timestamp kept in GrayFlagStore.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SimpleMonitor {
    /**
     * Fetched once when the class loads and shared by every module.
     */
    public static Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
    /**
     * Set once any module has been registered; each module's own registration is tracked in
     * registeredModules.
     */
    public static boolean initialized = false;
    private static final Set<String> registeredModules = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Registers the module's dimension layout, then records it so commitWithThreshold does not
     * register it again.
     */
    public static synchronized void register(@NonNull String module) {
        DimensionSet dimensionSet = DimensionSet.create();
        dimensionSet.addDimension("biz_type");
        dimensionSet.addDimension("simple_data");
        MeasureSet measureSet = MeasureSet.create();
        statistics.register("simple_monitor", module, dimensionSet, measureSet, true);
        registeredModules.add(module);
        initialized = true;
    }

    /**
     * 上报数据
     * @param module 模块
     * @param bizType 业务类型
     * @param simpleData 简单数据，可为空
     * @param commitInterval 上报间隔，为0则无间隔，每次都上报
     */
    public static void commitWithThreshold(@NonNull String module, @NonNull String bizType, @Nullable String simpleData, long commitInterval) {
        // With a positive interval the key is module_bizType. For example, with an interval of
        // 60000, a stored time of 1000 and a current time of 50000, the difference of 49000 is
        // under 60000, so the call returns without committing.
        boolean useGrayPoint = commitInterval > 0;
        String grayPointKey = "";
        long lastExecuteTime = 0L;
        if (useGrayPoint) {
            grayPointKey = module + "_" + bizType;
            lastExecuteTime = GrayFlagStore.getLong(grayPointKey);
            long now = ActivityUtils.currentTime();
            if (now - lastExecuteTime < commitInterval) {
                return;
            }
            lastExecuteTime = now;
        }
        // A module is registered on its first commit.
        if (!registeredModules.contains(module)) {
            register(module);
        }
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        dimensionValueSet.setValue("biz_type", bizType);
        // simple_data is set only when given; biz_type is always set.
        if (simpleData != null) {
            dimensionValueSet.setValue("simple_data", simpleData);
        }
        MeasureValueSet measureValueSet = MeasureValueSet.create();
        statistics.commit("simple_monitor", module, dimensionValueSet,  measureValueSet);
        // The timestamp is stored only after a commit, so skipped calls do not extend the throttle
        // window.
        if (useGrayPoint) {
            GrayFlagStore.putLong(grayPointKey, lastExecuteTime);
        }
    }

    /**
     * 上报数据
     * @param bizType 业务类型
     * @param simpleData 简单数据，可为空
     * @param commitInterval 上报间隔，为0则无间隔，每次都上报
     */
    public static void commitDefault(@NonNull String bizType, @Nullable String simpleData, long commitInterval) {
        // Uses the shared "monitor_default" module with the same throttling rules.
        commitWithThreshold("monitor_default", bizType, simpleData, commitInterval);
    }
}
