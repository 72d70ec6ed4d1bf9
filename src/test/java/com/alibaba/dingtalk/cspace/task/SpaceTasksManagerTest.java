package com.alibaba.dingtalk.cspace.task;

import static org.junit.Assert.assertEquals;

import com.alibaba.alimei.cspace.model.DentryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;
import unnamed.FeatureToggles;

@RunWith(RobolectricTestRunner.class)
public class SpaceTasksManagerTest {

    @Test
    public void singleTaskToggleLimitsDownloadsAndQueuesKeyByEntry() {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
        FeatureToggles.getInstance().setEnabled("f_cspace_single_task_download_enable", true);
        SpaceTasksManager m = SpaceTasksManager.getInstance();
        assertEquals(1, m.getDownloadSmallQueue().maxRunning);
        assertEquals("upload-outer", m.getUploadOuterQueue().name);
        DentryModel entry = new DentryModel(7, "s1", "900", "/a");
        assertEquals("s1900", m.getDownloadHugeQueue().uuidGen.genUUID(entry));
        assertEquals("7", m.getUploadInnerQueue().uuidGen.genUUID(entry));
    }
}
