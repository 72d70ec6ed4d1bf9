/*
 * Calls each registered receiver, in registration order, for every dispatched session and command.
 * The copy-on-write list lets receivers register or unregister during a dispatch, and the change
 * takes effect from the next dispatch.
 */
package unnamed;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each command that reaches a session to every registered receiver. */
public class CommandBus {
    private final SessionConfig config;
    private final List<CommandReceiver> receivers = new CopyOnWriteArrayList<>();

    public CommandBus(SessionConfig config) {
        this.config = config;
    }

    public void registerReceiver(CommandReceiver receiver) {
        // Null and repeated registrations are dropped, so each receiver is called once per
        // command.
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterReceiver(CommandReceiver receiver) {
        receivers.remove(receiver);
    }

    public void dispatch(IConfSession session, ConfCommand command) {
        for (CommandReceiver receiver : receivers) {
            receiver.onReceiveCommand(session, command);
        }
    }
}
