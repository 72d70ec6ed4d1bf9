package com.alibaba.lightapp.runtime.inside.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DTPrepareFailedInterceptorPointImplTest {

    @Test
    public void failedMiniAppPreparationIsHandledWithANotice() {
        assertTrue(new DTPrepareFailedInterceptorPointImpl().intercepted(new PrepareContext("2021000"), new PrepareException("offline")));
        assertEquals("暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
