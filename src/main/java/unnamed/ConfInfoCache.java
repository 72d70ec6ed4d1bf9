package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;

/**
 * The last join-info answer kept for the pre-join page: the conference and the server's code and cause.
 */
public final class ConfInfoCache {
    public final MoziConfInfoModel confInfo;
    public final Integer code;
    public final String cause;

    // pre-join
    /** Whether those joining may change their nick (null: not said), and the schedule lookup's answer (null: none). */
    public Boolean allowChangeNick;
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel scheduleQueryResult;

    private ConfInfoCache(MoziConfInfoModel confInfo, Integer code, String cause) {
        this.confInfo = confInfo;
        this.code = code;
        this.cause = cause;
    }

    /** The cache entry of a join-info answer; null for no answer. */
    public static ConfInfoCache from(MoziGetJoinInfoResultModel result) {
        if (result == null) {
            return null;
        }
        ConfInfoCache cache = new ConfInfoCache(result.confInfo, result.code, result.cause);
        cache.allowChangeNick = result.allowChangeNick;
        return cache;
    }

    // teleconf plugin: scheduled conferences
    /** The cache entry of a schedule lookup's answer; null for no answer. */
    public static ConfInfoCache from(com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel result) {
        if (result == null) {
            return null;
        }
        ConfInfoCache cache = new ConfInfoCache(result.confInfo, null, null);
        cache.allowChangeNick = result.allowChangeNick;
        cache.scheduleQueryResult = result;
        return cache;
    }
}
