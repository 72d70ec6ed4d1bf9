/*
 * Checks that P2pSignalingTransportWrapper's dispatchSignaling calls each observer once for every
 * time it was added. It also checks that a null observer is ignored and a null signaling is
 * dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.mozi.p2p.P2pSignaling;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class P2pSignalingTransportWrapperTest {

    @Test
    public void signalingGoesToEachObserverAsOftenAsItWasAddedAndNullsAreSkipped() {
        // An empty anonymous subclass is enough to instantiate the wrapper.
        P2pSignalingTransportWrapper transport = new P2pSignalingTransportWrapper() {
        };
        List<String> received = new ArrayList<>();
        org.webrtc.mozi.p2p.P2pSignalingTransport.P2pSignalingTransportObserver observer = s -> received.add(s.method);
        transport.addObserver(observer);
        transport.addObserver(observer);
        transport.addObserver(null);

        transport.dispatchSignaling(new P2pSignaling("call-1", "request", "invite"));
        transport.dispatchSignaling(null);

        // Two deliveries of the one signaling, because the observer was added twice.
        assertEquals(2, received.size());
        assertEquals("invite", received.get(0));
    }
}
