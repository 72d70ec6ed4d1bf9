/*
 * Checks that MemDumpReporter counts dumps in ZeroUsability only while the mem_dump_report switch
 * is on, with successes under one key and failures under a key ending in their error code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.doraemon.usability.ZeroUsability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemDumpReporterTest {

    /**
     * An absent key reads as zero, so the first report of a kind can be compared against 0.
     */
    private static int count(String key) {
        return ZeroUsability.COUNTS.containsKey(key) ? ZeroUsability.COUNTS.get(key).get() : 0;
    }

    @Test
    public void dumpsAreReportedOnlyWithTheSwitchOn() {
        int ok = count("General/mem_dump/success");
        FeatureConfig.setSwitch("mem_dump_report", false);
        MemDumpReporter.INSTANCE.reportDump(true, true, 10L, 200L, null, "", "");
        assertEquals(ok, count("General/mem_dump/success"));
        FeatureConfig.setSwitch("mem_dump_report", true);
        MemDumpReporter.INSTANCE.reportDump(true, true, 10L, 200L, null, "", "");
        MemDumpReporter.INSTANCE.reportDump(false, false, 10L, 200L, null, "E_FORK", "fork failed");
        assertEquals(ok + 1, count("General/mem_dump/success"));
        assertEquals(1, count("General/mem_dump/fail/E_FORK"));
        // Turns the switch back off so later tests start from the same state.
        FeatureConfig.setSwitch("mem_dump_report", false);
    }
}
