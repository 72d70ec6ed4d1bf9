/*
 * Exposes app-entry slot values (name, icon URLs, action URL, icon-font name and sort index) from
 * a RawConfig that the framework injects through setRawConfig. Each getter first offers the call
 * to the instrumentation hook and returns the hook's result if it takes the call. Otherwise the
 * getter reads the matching key from rawConfig, and string lookups and the sort default are
 * delegated to SortDefaults, which receives this instance. getSortIndex returns null while no
 * config is set; what the string getters return then is decided by SortDefaults.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.EmptyImplMark;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class AppSlotConfig extends BaseSlotConfig2 implements RawConfigHolder, EmptyImplMark {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Holds the injected configuration and is read fresh on every getter call, so replacing it,
     * whether directly or through setRawConfig, changes all later results.
     */
    public RawConfig rawConfig;

    @Override
    public boolean isEmpty() {
        // If the instrumentation hook supports this method key it supplies the answer; otherwise
        // the class always reports itself as empty.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-975968876")) {
            return (Boolean) surgeon.surgeon$dispatch("-975968876", new Object[]{this});
        }
        return true;
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "name")
    public String getName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-960379186")) {
            return (String) surgeon.surgeon$dispatch("-960379186", new Object[]{this});
        }
        // The lookup key equals the @Slot value, so change both together when renaming a slot.
        return SortDefaults.getStringValue(this.rawConfig, "name", this);
    }

    @Override
    public RawConfig getRawConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "656193507")) {
            return (RawConfig) surgeon.surgeon$dispatch("656193507", new Object[]{this});
        }
        return this.rawConfig;
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "iconUrl")
    public String getIconUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-637658103")) {
            return (String) surgeon.surgeon$dispatch("-637658103", new Object[]{this});
        }
        return SortDefaults.getStringValue(this.rawConfig, "iconUrl", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "darkIconUrl")
    public String getDarkIconUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-559262029")) {
            return (String) surgeon.surgeon$dispatch("-559262029", new Object[]{this});
        }
        return SortDefaults.getStringValue(this.rawConfig, "darkIconUrl", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "actionUrl")
    public String getActionUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-541224020")) {
            return (String) surgeon.surgeon$dispatch("-541224020", new Object[]{this});
        }
        return SortDefaults.getStringValue(this.rawConfig, "actionUrl", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "iconfontName")
    public String getIconfontName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1834254134")) {
            return (String) surgeon.surgeon$dispatch("1834254134", new Object[]{this});
        }
        return SortDefaults.getStringValue(this.rawConfig, "iconfontName", this);
    }

    @Override
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "sort")
    public Integer getSortIndex() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1732465152")) {
            return (Integer) surgeon.surgeon$dispatch("1732465152", new Object[]{this});
        }
        RawConfig rawConfig = this.rawConfig;
        // With no config there is no sort value at all, so null is returned instead of the default
        // index.
        if (rawConfig == null) {
            return null;
        }
        // The key is "sort", not the method name, and the index SortDefaults computes for this
        // instance is passed to getInt as the fallback.
        return rawConfig.getInt("sort", SortDefaults.getDefaultSortIndex(this));
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1156788287")) {
            surgeon.surgeon$dispatch("-1156788287", new Object[]{this, rawConfig});
            return;
        }
        // There is no null check, so passing null clears the config, and getSortIndex returns null
        // afterwards.
        this.rawConfig = rawConfig;
    }
}
