/*
 * Exercises the search H5 card and its per-activity pool. The card loads the template's URL with
 * its own instance id added as a query parameter. It only accepts height reports on its channel
 * that carry that id, and resizes the model to match. A page that sends no height within the
 * render wait is counted as a render failure. The pool test releases two cards into the pool of
 * one activity and checks that only the first is kept and handed back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alibaba.android.search.model.idl.objects.SearchTpH5Object;
import com.alibaba.android.search.template.model.SearchTpH5Model;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The search card: its page loads with the card's id, and the page's height reports resize it. */
@RunWith(RobolectricTestRunner.class)
public class SearchH5ItemWebViewTest {
    /**
     * Kept in a field so the teardown destroys whichever card a test created, even if an assertion
     * failed first.
     */
    private SearchH5ItemWebView card;

    @After
    public void tearDown() {
        if (card != null) {
            card.destroy();
        }
    }

    @Test
    public void aPageThatNeverReportsAHeightCountsAsARenderFailure() {
        Activity activity = Robolectric.buildActivity(com.alibaba.android.rimet.LauncherActivity.class).setup().get();
        card = new SearchH5ItemWebView(activity);
        SearchTpH5Object tmpl = new SearchTpH5Object();
        tmpl.url = "https://search.example/slow";
        // The failure counter is shared, so the test reads it first and then checks that it rose
        // by exactly 1.
        int failures = ZeroUsability.getCount("Search", "h5_card_render/fail/-1");
        card.bindModel(new SearchTpH5Model(tmpl, "q"));
        // Five seconds pass on the main looper with no height report, which must record one
        // failure and clear the pending flag.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(failures + 1, ZeroUsability.getCount("Search", "h5_card_render/fail/-1"));
        assertFalse(card.renderPending);
    }

    @Test
    public void pageHeightResizesTheCardAndForeignInstancesAreIgnored() {
        Activity activity = Robolectric.buildActivity(com.alibaba.android.rimet.LauncherActivity.class).setup().get();
        card = new SearchH5ItemWebView(activity);
        SearchTpH5Object tmpl = new SearchTpH5Object();
        tmpl.url = "https://search.example/card";
        SearchTpH5Model model = new SearchTpH5Model(tmpl, "report");
        card.bindModel(model);
        FrameLayout parent = new FrameLayout(activity);
        card.attach(parent);
        // The web view is the card's first child; the URL it loaded is the template URL with the
        // card's instance id added.
        assertEquals("https://search.example/card?instanceId=" + card.getInstanceId(),
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) card.webView.getChildAt(0)).getLastLoadedUrl());

        JSONObject other = new JSONObject();
        // An id one above the card's own is sure to differ from it, so the report must be ignored.
        other.put("instanceId", card.getInstanceId() + 1);
        // The height is sent as a string, and the card must parse it.
        other.put("height", "80");
        card.channel.publish("onHeightChanged", false, other);
        // The model height stays at its starting value of 0 after the foreign report.
        assertEquals(0, model.getHeight());

        JSONObject mine = new JSONObject();
        mine.put("instanceId", card.getInstanceId());
        mine.put("height", "120");
        card.channel.publish("onHeightChanged", false, mine);
        assertEquals(120, model.getHeight());
        // A matching report also creates the height animator used to resize the card.
        assertTrue(card.heightAnimator != null);
    }

    @Test
    public void thePoolOfAnOpenPageHandsBackTheReleasedCardAndKeepsOnlyOne() {
        Activity activity = Robolectric.buildActivity(com.alibaba.android.rimet.LauncherActivity.class).setup().get();
        // The pool exists per activity only between these create and destroy calls; the finally
        // block removes it so no other test sees it.
        SearchH5ItemCache.onActivityCreate(activity);
        try {
            card = SearchH5ItemCache.acquireWebView(activity);
            SearchH5ItemCache.releaseWebView(activity, card);
            // The second release gives a fresh card while one is already in the pool, and the pool
            // must still hold just one card.
            SearchH5ItemCache.releaseWebView(activity, new SearchH5ItemWebView(activity));
            assertEquals(1, SearchH5ItemCache.getCache(activity).webViewQueue.size());
            // Reference equality: the next acquire returns the exact card released first.
            assertTrue(SearchH5ItemCache.acquireWebView(activity) == card);
        } finally {
            SearchH5ItemCache.onActivityDestroy(activity);
        }
    }
}
