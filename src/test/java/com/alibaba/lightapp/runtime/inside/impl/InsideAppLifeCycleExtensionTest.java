package com.alibaba.lightapp.runtime.inside.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.FeatureToggles;
import unnamed.MiniPullManager;

@RunWith(RobolectricTestRunner.class)
public class InsideAppLifeCycleExtensionTest {
    private static App app(final String id) {
        return new App() {
            public String getAppId() {
                return id;
            }
        };
    }

    @Test
    public void startedMiniAppGoesToTheRecentList() {
        FeatureToggles.getInstance().setEnabled("mini_pull_enable", true);
        InsideAppLifeCycleExtension extension = new InsideAppLifeCycleExtension();
        extension.onAppStart(app("2021001"));
        assertTrue(extension.recentAdded);
        assertEquals(List.of("2021001"), MiniPullManager.INSTANCE.getRecentCache().subList(0, 1));
    }

    @Test
    public void nothingIsAddedWhileThePanelIsOff() {
        FeatureToggles.getInstance().setEnabled("mini_pull_enable", false);
        InsideAppLifeCycleExtension extension = new InsideAppLifeCycleExtension();
        extension.onAppStart(app("2021002"));
        assertFalse(extension.recentAdded);
        assertFalse(MiniPullManager.INSTANCE.isRecent("2021002"));
    }
}
