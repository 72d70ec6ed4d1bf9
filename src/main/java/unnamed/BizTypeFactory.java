package unnamed;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;

/**
 * Makes the business delegate of a conference's business type. No business here decides otherwise
 * than the defaults, so every type gets the default delegate: the mic opens on joining.
 */
public final class BizTypeFactory {
    private BizTypeFactory() {
    }

    public static ConfBizDelegate create(String bizType, ConfType confType, EngineType engineType, SessionConfig config) {
        return () -> true;
    }

    /** As create, with the conference type given first. */
    public static ConfBizDelegate create(ConfType confType, String bizType, EngineType engineType, SessionConfig config) {
        return create(bizType, confType, engineType, config);
    }
}
