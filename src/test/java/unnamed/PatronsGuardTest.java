/*
 * Calls PatronsGuard.initIfEnabled in a Robolectric app and checks the single custom statistics
 * event it records: key patrons/crash_report, result 1001 and the app's package as process name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PatronsGuardTest {
    /**
     * The statistics artifact comes from Doraemon and keeps custom events in a list that the test
     * inspects.
     */
    private final Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");

    @After
    public void reset() {
        // vssFixEnabled is static, so after each test it is reset to null and the events are
        // cleared.
        PatronsGuard.vssFixEnabled = null;
        statistics.customEvents.clear();
    }

    @Test
    public void startReportsTheRefusedInitWithTheProcessName() {
        statistics.customEvents.clear();
        Context context = RuntimeEnvironment.getApplication();
        PatronsGuard.initIfEnabled(context);
        assertEquals(1, statistics.customEvents.size());
        assertEquals("patrons/crash_report", statistics.customEvents.get(0)[0]);
        @SuppressWarnings("unchecked")
        Map<String, String> values = (Map<String, String>) statistics.customEvents.get(0)[1];
        assertEquals("1001", values.get("result"));
        assertEquals(context.getPackageName(), values.get("processName"));
    }
}
