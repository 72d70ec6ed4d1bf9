/*
 * Keeps a RawConfig for a BaseConfig subclass behind the RawConfigHolder interface. The getter and
 * setter read and write the rawConfig field unless the static ISurgeon takes the call through
 * surgeon$dispatch.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class RawConfigBean extends BaseConfig implements RawConfigHolder {
    private static transient ISurgeon $surgeonFlag = null;
    /**
     * The field is public as well as reachable through the accessors, so direct reads and writes
     * skip the dispatch check.
     */
    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1231489275")) {
            return (RawConfig) surgeon.surgeon$dispatch("-1231489275", new Object[]{this});
        }
        return this.rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig config) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "454587615")) {
            surgeon.surgeon$dispatch("454587615", new Object[]{this, config});
            return;
        }
        this.rawConfig = config;
    }
}
