/*
 * A slot config that wraps a RawConfig set through setRawConfig. Its sort index is read from the
 * "sort" key, and SortDefaults supplies the fallback when that key is absent.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

public class CardSlotConfig extends SlotBase implements RawConfigHolder {

    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    @Slot(value = "sort", description = "", defaultValue = SlotDefaultValue.EMPTY)
    public Integer getSortIndex() {
        // Until setRawConfig is called, the sort index is null rather than the default.
        if(null == rawConfig) return null;
        return rawConfig.getInt("sort", SortDefaults.getDefaultSort(this));
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }
}
