/*
 * Keeps a small pool of reusable search web views for each Activity. A static concurrent map links
 * each activity to its own cache object, which holds a queue of idle views. onActivityCreate must
 * run first for pooling to work; without it getCache returns null, acquireWebView always builds a
 * new view, and releaseWebView destroys every view it is given. A released view returns to the
 * queue only while the queue is empty, so each activity keeps at most one idle view.
 * onActivityDestroy destroys any queued view and drops the activity's entry. Every public method
 * first tries the Surgeon dispatch and, when that is supported, skips its own body.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * SearchH5ItemCache, webview项复用池
 */
public class SearchH5ItemCache {
    /**
     * Holds the instrumentation hook that each method checks before doing its own work.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Holds strong references to activities as keys until onActivityDestroy removes them.
     */
    public static final ConcurrentHashMap<Activity, SearchH5ItemCache> cacheByActivity = new ConcurrentHashMap<>();

    @NonNull
    public final Queue<SearchH5ItemWebView> webViewQueue = new ConcurrentLinkedQueue<>();

    /**
     * 取消缓存池中所有H5Item
     *
     * @param context current activity context
     */
    public static void cancelWebViews(Activity context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "744840475")) {
            surgeon.surgeon$dispatch("744840475", new Object[]{context});
            return;
        }
        if (context == null) {
            return;
        }
        // Only queued views are cancelled. They stay in the queue, and views already handed out
        // are not affected.
        SearchH5ItemCache cache = getCache(context);
        if (cache != null) {
            TraceLogger2.e("SearchH5ItemCache.cancelH5ItemWebViewInCache:%s ", cache.webViewQueue.size());
            for (SearchH5ItemWebView webView : cache.webViewQueue) {
                webView.cancel();
            }
        }
    }

    /**
     * 如果缓存池有可用的H5ItemWebView直接从缓存池中获取，否则创建一个
     *
     * @param context current activity context
     */
    public static SearchH5ItemWebView acquireWebView(Activity context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1392758630")) {
            return (SearchH5ItemWebView) surgeon.surgeon$dispatch("-1392758630", new Object[]{context});
        }
        final SearchH5ItemCache cache = getCache(context);
        SearchH5ItemWebView result = null;
        if (cache != null) {
            // poll removes the view from the queue, so two threads cannot receive the same pooled
            // view.
            result = cache.webViewQueue.poll();
        }

        if (result != null) {
            // Running mode 1 only turns on the instance-id logging; the pooling logic is the same
            // in every mode.
            if (Doraemon.getRunningMode() == 1) {
                TraceLogger2.e("SearchH5ItemCache.getH5ItemWebView from cache: " + result.getInstanceId());
            }
            return result;
        }

        // 缓存中没有，新建一个
        result = new SearchH5ItemWebView(context);
        if (Doraemon.getRunningMode() == 1) {
            TraceLogger2.e("SearchH5ItemCache.getH5ItemWebView from new: " + result.getInstanceId());
        }
        return result;
    }

    /**
     * activity onCreate时创建缓存池
     */
    public static void onActivityCreate(@NonNull Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1451605329")) {
            surgeon.surgeon$dispatch("-1451605329", new Object[]{activity});
            return;
        }
        TraceLogger2.e("SearchH5ItemCache.onActivityCreate:activity=%s", activity.getClass().getSimpleName());
        // put replaces any cache already stored for this activity, and the views in the old queue
        // are not destroyed.
        cacheByActivity.put(activity, new SearchH5ItemCache());
    }

    /**
     * activity destroy时销毁所有复用资源
     */
    public static void onActivityDestroy(@NonNull Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "245136297")) {
            surgeon.surgeon$dispatch("245136297", new Object[]{activity});
            return;
        }
        TraceLogger2.e("SearchH5ItemCache.onActivityDestroy:activity=%s", activity.getClass().getSimpleName());
        SearchH5ItemCache cache = cacheByActivity.get(activity);
        if (cache != null) {
            // Drains the queue one poll at a time until poll returns null, destroying each idle
            // view.
            SearchH5ItemWebView webView = cache.webViewQueue.poll();
            while (webView != null) {
                webView.destroy();
                webView = cache.webViewQueue.poll();
            }
        }
        // The entry is removed even when no cache was found, which is harmless in a
        // ConcurrentHashMap.
        cacheByActivity.remove(activity);
    }

    /**
     * 释放使用过的H5ItemWebView到缓存池中，如果缓存池满则直接destroy该实例
     */
    public static void releaseWebView(Activity activity, SearchH5ItemWebView webView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1814734815")) {
            surgeon.surgeon$dispatch("-1814734815", new Object[]{activity, webView});
            return;
        }
        // 缓存池满则销毁
        SearchH5ItemCache cache = getCache(activity);
        // Capacity is one. With an empty queue the view is offered; with one view already queued,
        // or with no cache for the activity, it is destroyed.
        if (cache != null && cache.webViewQueue.size() < 1) {
            if (Doraemon.getRunningMode() == 1) {
                TraceLogger2.e("SearchH5ItemCache.releaseH5ItemWebView to cache: " + webView.getInstanceId());
            }
            cache.webViewQueue.offer(webView);
        } else {
            if (Doraemon.getRunningMode() == 1) {
                TraceLogger2.e("SearchH5ItemCache.releaseH5ItemWebView destroy: " + webView.getInstanceId());
            }
            webView.destroy();
        }
    }

    public static SearchH5ItemCache getCache(Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-53187448")) {
            return (SearchH5ItemCache) surgeon.surgeon$dispatch("-53187448", new Object[]{activity});
        }
        // The null check matters because ConcurrentHashMap.get throws NullPointerException for a
        // null key.
        if (activity == null) {
            return null;
        }
        return cacheByActivity.get(activity);
    }

}
