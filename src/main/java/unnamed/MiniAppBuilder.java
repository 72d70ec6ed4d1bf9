/*
 * Collects an app id, a page and query parameters; open() joins the parameters into an encoded
 * query and passes it with the page and app id to LoginFlowHelper.openMiniApp. open() does nothing
 * unless the context is an Activity and, when sign-in is required, the current uid is positive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.dingtalk.userbase.UserContext;

import java.util.Map;

/** Opens a mini app at a page with parameters; one that needs sign-in opens only for a signed-in user. */
public class MiniAppBuilder {
    private final String appId;
    private String page;
    private Map<String, String> params;
    private boolean needLogin;

    public MiniAppBuilder(String appId) {
        this.appId = appId;
    }

    public MiniAppBuilder withPage(String page, Map<String, String> params) {
        this.page = page;
        this.params = params;
        return this;
    }

    /**
     * Replaces any map given to withPage; the last call wins.
     */
    public MiniAppBuilder withParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public MiniAppBuilder build() {
        return this;
    }

    public MiniAppBuilder setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return this;
    }

    public void open(Context context) {
        if (!(context instanceof Activity) || (needLogin && UserContext.getInstance().getCurrentUid() <= 0)) {
            return;
        }
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Key and value are URI-encoded, a null value becomes empty, and pairs are joined
                // with '&': {a=1, b=null} gives "a=1&b=", in the map's iteration order.
                query.append(query.length() == 0 ? "" : "&").append(Uri.encode(e.getKey())).append('=')
                        .append(Uri.encode(e.getValue() == null ? "" : e.getValue()));
            }
        }
        LoginFlowHelper.openMiniApp((Activity) context, query.toString(), page == null ? "" : page, appId);
    }
}
