/*
 * Checks that `MzwaInterface.getInstance` hands back an `MzwaInterfaceImpl`. Its `createMzwaView`
 * must return an `MzwaViewAdapter` whose view uses the given context, and its annotation manager
 * must be the one held in `MzwaAnnotationHolder`. The final `registerPushHandler` call only checks
 * that it runs without throwing.
 */
package com.alibaba.dingtalk.mzwa;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.dingtalk.mzwa.impl.MzwaInterfaceImpl;
import com.dingtalk.mzwa.interfaces.MzwaInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MzwaAnnotationHolder;
import unnamed.MzwaViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class MzwaInterfaceImplTest {

    @Test
    public void startRegistersThePluginThatMakesAnnotationSurfaces() {
        MzwaInterface mzwa = MzwaInterface.getInstance();
        assertTrue(mzwa instanceof MzwaInterfaceImpl);
        // The cast fails the test if the created surface is of another type.
        MzwaViewAdapter surface = (MzwaViewAdapter) mzwa.createMzwaView(RuntimeEnvironment.getApplication());
        assertSame(RuntimeEnvironment.getApplication(), surface.view.getContext());
        assertSame(MzwaAnnotationHolder.annotationManager, mzwa.getAnnotationManager());
        mzwa.registerPushHandler();
    }
}
