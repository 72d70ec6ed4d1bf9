/*
 * A slot config backed by a RawConfig supplied through the RawConfigHolder setter; getSortIndex
 * reads from it and returns null until a RawConfig is set.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

public class SlotRawConfig extends BaseSlotConfig implements RawConfigHolder {
    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    @Slot(value = "sort", defaultValue = SlotDefaultValue.EMPTY, description = "")
    public Integer getSortIndex() {
        // Reads the "sort" integer, passing SortDefaults.getDefaultSort(this) as getInt's default
        // value.
        if (rawConfig == null) return null;
        else return rawConfig.getInt("sort", SortDefaults.getDefaultSort(this));
    }

}
