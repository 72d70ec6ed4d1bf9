/*
 * Configuration slot for robot templates that keeps a RawConfig set from outside and takes its
 * sort index from that config's "sort" entry. Until a config is set, getSortIndex returns null.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class RobotTemplateSlot extends SlotConfigBase implements RawConfigHolder {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Public and mutable, so it can be assigned directly as well as through setRawConfig.
     */
    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        if (InstrumentAPI.support($surgeonFlag, "314694577")) {
            return (RawConfig) $surgeonFlag.surgeon$dispatch("314694577", new Object[]{this});
        }
        return this.rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        if (InstrumentAPI.support($surgeonFlag, "1141646771")) {
            $surgeonFlag.surgeon$dispatch("1141646771", new Object[]{this, rawConfig});
        } else {
            this.rawConfig = rawConfig;
        }
    }

    @Override
    @Slot(description = "", value = "sort", defaultValue = SlotDefaultValue.EMPTY)
    public Integer getSortIndex() {
        if (InstrumentAPI.support($surgeonFlag, "1414985550")) {
            return (Integer) $surgeonFlag.surgeon$dispatch("1414985550", new Object[]{this});
        }
        RawConfig rawConfig = this.rawConfig;
        if (rawConfig == null) {
            return null;
        }
        // SortDefaults.getDefaultSortIndex(this) is passed to getInt as the fallback value, so it
        // is computed on every call, even when "sort" is present.
        return rawConfig.getInt("sort", SortDefaults.getDefaultSortIndex(this));
    }
}
