package unnamed;

import com.alibaba.dingtalk.oabase.OAInterface;

/** Answers an organisation's corp id, as the work-app module knows it. */
public final class CorpInfoProvider {
    private static final CorpInfoProvider INSTANCE = new CorpInfoProvider();

    private CorpInfoProvider() {
    }

    public static CorpInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getCorpId(long orgId) {
        return OAInterface.getInstance().getCorpId(orgId);
    }
}
