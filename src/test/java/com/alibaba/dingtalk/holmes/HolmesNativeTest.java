/*
 * Checks two fallbacks of the Holmes module. The JNI wrapper reports its library as not loaded.
 * The `HolmesGrayUtils` Companion getters give a log size limit of 4096, with the log-cache OOM
 * fix on and the log ANR fix off.
 */
package com.alibaba.dingtalk.holmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.dingtalk.holmes.jni.HolmesJni;
import com.alibaba.dingtalk.holmes.utils.HolmesGrayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HolmesNativeTest {

    @Test
    public void withoutTheNativeLibraryHolmesReportsNotLoaded() {
        // the native Holmes libraries are not shipped with this build; loading fails quietly
        assertFalse(HolmesJni.INSTANCE.isLoadLibrarySuccess());
    }

    @Test
    public void logSizeLimitNeverDropsBelowTheDefault() {
        assertEquals(4096, HolmesGrayUtils.Companion.getConfigMaxLogSizeLimit());
        assertTrue(HolmesGrayUtils.Companion.getEnableFixLogCacheOOM());
        assertFalse(HolmesGrayUtils.Companion.getEnableFixLogANR());
    }
}
