/*
 * Checks that DirectBufferLeakFixer.fixDirectBufferLeak returns false in two cases. One is an SDK
 * level of P, set by reflection on Build.VERSION.SDK_INT; the other is the test JVM, where the
 * call fails and logs a failure line under the CrashBandage tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DirectBufferLeakFixerTest {

    @Test
    public void nothingIsChangedOnPAndBelow() {
        // Saved so the finally block can restore the real level for later tests.
        int sdk = Build.VERSION.SDK_INT;
        // Level P is the highest that counts as "P and below".
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertFalse(DirectBufferLeakFixer.fixDirectBufferLeak(RuntimeEnvironment.getApplication()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aRuntimeWithoutFieldOffsetsLeavesTheCacheSizeAlone() {
        // the JVM under the tests has no Field.getOffset, so the fix gives up and says so
        assertFalse(DirectBufferLeakFixer.fixDirectBufferLeak(RuntimeEnvironment.getApplication()));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CrashBandage");
        // The call under test writes the tag's last entry, so only that one is checked.
        assertEquals("fixDirectByteBufferLeak fail", logs.get(logs.size() - 1).msg);
    }
}
