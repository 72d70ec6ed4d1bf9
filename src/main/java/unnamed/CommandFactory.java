package unnamed;

import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.UserAgent;

import java.util.HashMap;
import java.util.Map;

/** Builds the conference commands that name one member for everybody. */
public final class CommandFactory {
    private CommandFactory() {
    }

    /** A focus on the agent, sent to every member; an empty user id ends the focus. */
    public static ConfCommand forAgent(UserAgent agent) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("uid", agent.userId);
        return new ConfCommand(ConfCommand.CommandType.Focus).setFields(fields);
    }
}
