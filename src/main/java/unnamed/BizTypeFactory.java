package unnamed;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;

/**
 * Makes the business delegate of a conference's business type: the mic opens on joining, and the
 * camera as the conference's preset asks, but in a voice conference ("audio_conf", "audio_talk").
 */
public final class BizTypeFactory {
    private BizTypeFactory() {
    }

    public static ConfBizDelegate create(String bizType, ConfType confType, EngineType engineType, SessionConfig config) {
        return new ConfBizDelegate() {
            @Override
            public boolean isMicDefaultOpen() {
                return true;
            }

            @Override
            public boolean isCameraDefaultOpen() {
                return !"audio_conf".equals(bizType) && !"audio_talk".equals(bizType);
            }
        };
    }

    /** As create, with the conference type given first. */
    public static ConfBizDelegate create(ConfType confType, String bizType, EngineType engineType, SessionConfig config) {
        return create(bizType, confType, engineType, config);
    }
}
