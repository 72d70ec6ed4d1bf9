/*
 * Checks, without any UI, the plain model classes behind sharing and the detail page.
 * ShareItemDate limits share types and tabs by a role resource list, and DetailData carries the
 * starting selection, language and gated-feature flags.
 */
package com.alibaba.android.flash.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareItemDateTest {

    @Test
    public void nullResourceListSharesEverythingElseOnlyListedTypes() {
        // With no role resource list set, every share type is allowed.
        ShareItemDate open = new ShareItemDate();
        assertTrue(open.hasShareContent("audio"));

        ShareItemDate limited = new ShareItemDate();
        // Once a list is set, only its types can be shared, and hasTab looks only at the tabs
        // given.
        limited.setRoleSubResourceIds(Arrays.asList("text"));
        limited.setTabs(Arrays.asList(new DetailTab("content", "Text", null, null, false, false)));
        assertTrue(limited.hasShareContent("text"));
        assertFalse(limited.hasShareContent("audio"));
        assertTrue(limited.hasTab("content"));
        assertFalse(limited.hasTab("summary"));
    }

    @Test
    public void detailDataStartsUnselectedInChineseWithGatedFeaturesOff() {
        DetailData data = new DetailData();
        // The selected tab id starts as "-1" before any tab is chosen, and the language starts as
        // "zh".
        assertEquals("-1", data.getCurSelectTabId());
        assertEquals("zh", data.getSelectLan());
        // No config grants the restricted DOA view or skip-blank playback.
        assertFalse(data.getEnableDoaGray());
        assertFalse(data.getSkipBlank());
    }
}
