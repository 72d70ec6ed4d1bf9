package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;

/**
 * The last join-info answer kept for the pre-join page: the conference and the server's code and cause.
 */
public final class ConfInfoCache {
    // part 11
    public final MoziConfInfoModel confInfo;
    public final Integer code;
    public final String cause;

    private ConfInfoCache(MoziConfInfoModel confInfo, Integer code, String cause) {
        this.confInfo = confInfo;
        this.code = code;
        this.cause = cause;
    }

    /** The cache entry of a join-info answer; null for no answer. */
    public static ConfInfoCache from(MoziGetJoinInfoResultModel result) {
        return result == null ? null : new ConfInfoCache(result.confInfo, result.code, result.cause);
    }
}
