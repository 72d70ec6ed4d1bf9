/*
 * Gives a stub conference session to two helpers. The stub always reports Running, returns one
 * shared ValueExtension and serves only a fake MessageService, which records its listeners in a
 * list. The broadcaster is expected to send the state's ordinal on setSession and a broadcast with
 * no state on clearSession. The anti-fraud receiver listens for system messages and keeps one
 * reminder text in the session's local extension.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.MessageService;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeleConfSessionHelpersTest {
    /**
     * The local extension the session returns; the anti-fraud test reads the stored reminder from
     * it.
     */
    private final ValueExtension local = new ValueExtension();
    /**
     * The listeners added through the fake service, in the order they were added; index 0 is the
     * one attached by the receiver.
     */
    private final List<MessageService.MessageListener> listeners = new ArrayList<>();
    private final MessageService messages = new MessageService() {
        @Override
        public void addMessageListener(MessageListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeMessageListener(MessageListener listener) {
            listeners.remove(listener);
        }
    };

    private final IConfSession session = new IConfSession() {
        @Override
        public boolean isMicOpen() {
            return false;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return local;
        }

        @Override
        public ConfState getState() {
            return ConfState.Running;
        }

        @Override
        public <T> T getAPI(Class<T> api) {
            // Only MessageService is served; any other API class gets null.
            return api == MessageService.class ? api.cast(messages) : null;
        }
    };

    @Test
    public void statusBroadcastCarriesTheConferenceState() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> states = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                states.add(intent.getIntExtra("tele_conf_status", -1));
            }
        }, new IntentFilter("com.alibaba.android.rimet.teleconf.status"));
        TeleConfStatusBroadcaster broadcaster = new TeleConfStatusBroadcaster();
        broadcaster.setSession(session);
        // Clearing is expected to send a second broadcast that has no state extra, which the
        // receiver reads as the default -1.
        broadcaster.clearSession();
        // Local broadcasts are delivered on the main looper, so the looper is drained before
        // states is read.
        shadowOf(Looper.getMainLooper()).idle();
        // First comes Running's ordinal from setSession, then -1 from clearSession.
        assertEquals(List.of(IConfSession.ConfState.Running.ordinal(), -1), states);
    }

    @Test
    public void antiFraudReminderIsKeptInTheSessionUntilDetached() {
        TeleConfAntiFraudReceiver receiver = new TeleConfAntiFraudReceiver();
        receiver.attach(session);
        // Type 4 must be ignored even though its JSON has remindContent.
        listeners.get(0).onSystemMessage(new SystemMessage(4, "{\"remindContent\":\"other\"}"));
        listeners.get(0).onSystemMessage(new SystemMessage(5, "{\"remindContent\":\"Beware of refund calls\"}"));
        // A type 5 body that is not JSON must neither throw nor overwrite the reminder stored
        // before it.
        listeners.get(0).onSystemMessage(new SystemMessage(5, "not json"));
        assertEquals("Beware of refund calls", local.getValue("k_anti_fraud_msg"));
        receiver.detach();
        assertFalse(listeners.contains(receiver));
    }
}
