package unnamed;

import android.content.Context;

import com.alibaba.doraemon.navigator.Navigator;

/** Opens pages by URL and reports clicks on the current page. */
public final class PageRouter {
    private PageRouter() {
    }

    public static SpmTracker getTracker() {
        return SpmTracker.getInstance();
    }

    public static Navigator with(Context context) {
        return new Navigator().from(context);
    }
}
