package com.alibaba.dingtalk.telebase.models;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

import java.util.Map;

/**
 * A conferencing page that other screens embed (a tab or a panel): its layout, the names its
 * host tracks it by, and a refresh the host asks for when the tab is tapped again.
 */
public abstract class BaseTeleEmbeddedFragment extends DingtalkBaseFragment {

    /** The page name the host tracks this page by; null when it has none. */
    public String getPageName() {
        return null;
    }

    /** The tracking parameters of the page; null when it has none. */
    public Map<String, String> getPageArgs() {
        return null;
    }

    /** The tracking code of the page; null when it has none. */
    public String getPageSpmCnt() {
        return null;
    }

    /** Reloads what the page shows; the base has nothing to reload. */
    public void refresh() {
    }
}
