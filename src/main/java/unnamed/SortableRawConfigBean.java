/*
 * Holds a RawConfig for a SortableConfig and derives the sort index from it. getSortIndex reads
 * the sort key and falls back to SortDefaults.defaultSortIndex for this bean. Each accessor first
 * lets the static ISurgeon take the call when InstrumentAPI supports its key.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class SortableRawConfigBean extends SortableConfig implements RawConfigHolder {
    private static transient ISurgeon $surgeonFlag = null;
    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1525224953")) {
            return (RawConfig) surgeon.surgeon$dispatch("-1525224953", new Object[]{this});
        }
        return this.rawConfig;
    }

    /**
     * Exposed as the slot named sort with an EMPTY default. With no RawConfig set the result is
     * null, not the default index; once a config is set, a missing sort key yields the value from
     * SortDefaults.
     */
    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "sort")
    public Integer getSortIndex() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-667897564")) {
            return (Integer) surgeon.surgeon$dispatch("-667897564", new Object[]{this});
        } else if (this.rawConfig == null) {
            return null;
        } else {
            return this.rawConfig.getInt("sort", SortDefaults.defaultSortIndex(this));
        }
    }

    @Override
    public void setRawConfig(RawConfig config) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-61283811")) {
            surgeon.surgeon$dispatch("-61283811", new Object[]{this, config});
            return;
        }
        this.rawConfig = config;
    }
}
