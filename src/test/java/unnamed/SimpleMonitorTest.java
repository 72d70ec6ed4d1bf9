/*
 * Checks the simple monitor's rate limit and registration on the shared statistics artifact.
 * Within one 60-second interval only the first commit for a module goes out, and it is registered
 * under a name with the monitor's prefix and carries the first call's data. With an interval of 0
 * every commit is sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleMonitorTest {

    @Test
    public void commitsAtMostOncePerIntervalAndRegistersFirst() {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        // Points the monitor at the same statistics artifact the test reads, so its commits can be
        // counted.
        SimpleMonitor.statistics = statistics;
        // The committed list is shared, so counts are measured from this starting size.
        int before = statistics.committed.size();
        SimpleMonitor.commitWithThreshold("chat", "open", "cid-1", 60_000L);
        // Same module and point within 60 000 ms of the first call: this commit is dropped, even
        // though its data differs.
        SimpleMonitor.commitWithThreshold("chat", "open", "cid-2", 60_000L);
        assertEquals(before + 1, statistics.committed.size());
        assertTrue(statistics.registered.contains("simple_monitor/chat"));
        Object[] last = statistics.committed.get(statistics.committed.size() - 1);
        assertEquals("simple_monitor/chat", last[0]);
        // The committed dimensions carry the first call's data under the simple_data key.
        assertEquals("cid-1", ((DimensionValueSet) last[1]).values.get("simple_data"));
        // no interval: every commit goes out
        SimpleMonitor.commitDefault("tap", null, 0L);
        SimpleMonitor.commitDefault("tap", null, 0L);
        // Two commits with no interval, added to the one earlier commit, give three more than the
        // start.
        assertEquals(before + 3, statistics.committed.size());
    }
}
