package unnamed;

import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Takes the commands that reach a conference session. */
public interface CommandReceiver {
    void onReceiveCommand(IConfSession session, ConfCommand command);
}
