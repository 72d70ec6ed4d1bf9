/*
 * Fetches a share link for a source and id from a service looked up at run time. Each non-null
 * link is cached in a static map under the key "source:id". share answers from the cache when it
 * can; otherwise it sends one request and passes the link or the error to the callback. clearCache
 * empties the map, so the next call asks again.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziShareAppService;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The share link of a conference, asked of the conference share service and kept until the cache
 * is cleared.
 */
public final class ShareLinkHelper {
    private static final Map<String, String> LINKS = new HashMap<>();

    private ShareLinkHelper() {
    }

    public static void share(ShareData data, final Callback<String> callback) {
        // For example, source "conf" with id 42 gives the key "conf:42"; a null part turns into
        // the text "null" in the key.
        final String key = data.source + ":" + data.id;
        String cached = LINKS.get(key);
        // On a cache hit, onSuccess is called before share returns, and no request is made.
        if (cached != null) {
            callback.onSuccess(cached);
            return;
        }
        MoziShareAppService service = ServiceLocator2.getService(MoziShareAppService.class);
        // With no service found, the callback gets the code "-1" and no request is made.
        if (service == null) {
            callback.onException("-1", "no share service");
            return;
        }
        MoziShareGetShareInfoModel model = new MoziShareGetShareInfoModel();
        model.source = data.source;
        model.id = data.id;
        service.getShareInfo(model, new RequestHandler<MoziShareGetShareInfoResultModel>() {
            @Override
            public void onSuccess(MoziShareGetShareInfoResultModel result) {
                // A null result or a null link is passed on as onSuccess(null) and is not cached,
                // so the next call asks again.
                String link = result == null ? null : result.link;
                if (link != null) {
                    LINKS.put(key, link);
                }
                callback.onSuccess(link);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // The throwable is dropped; only the code and the reason reach the callback.
                callback.onException(code, reason);
            }
        });
    }

    public static void clearCache() {
        LINKS.clear();
    }
}
