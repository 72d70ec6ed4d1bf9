/*
 * Registers named callbacks with NetworkStateMonitor and fires state changes through
 * CallbackBroadcaster. It checks that every registered callback hears a change and that removed
 * ones do not.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alicloud.backup.util.OnNetworkStateChangedCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateMonitorTest {

    @Test
    public void stateChangesReachEveryRegisteredCallbackUntilRemoved() {
        List<String> heard = new ArrayList<>();
        OnNetworkStateChangedCallback backup = (connected, wifi, cellular, vpn) -> heard.add("backup " + connected + " " + wifi);
        NetworkStateMonitor.addCallback("backup", backup);
        NetworkStateMonitor.addCallback("upload", (connected, wifi, cellular, vpn) -> heard.add("upload"));
        new CallbackBroadcaster().onNetWorkStateChanged(true, true, false, false);
        assertEquals(2, heard.size());
        assertEquals(true, heard.contains("backup true true"));
        NetworkStateMonitor.removeCallback("upload");
        // Adding null under an existing name drops the backup callback. With upload also removed,
        // the second change reaches no one and the list stays at 2.
        NetworkStateMonitor.addCallback("backup", null);
        new CallbackBroadcaster().onNetWorkStateChanged(false, false, false, false);
        assertEquals(2, heard.size());
    }
}
