package unnamed;

import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.HashMap;
import java.util.Map;

/** Builds the host's mute-all command. */
public final class MuteCommandFactory {
    private MuteCommandFactory() {
    }

    /** Mutes every member; force: members may not unmute themselves. */
    public static ConfCommand forAll(IConfSession session, boolean force) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("force", force);
        return new ConfCommand(ConfCommand.CommandType.muteAll).setFields(fields);
    }

    /** As forAll, leaving the interpreters' mics open unless the request includes them. */
    public static ConfCommand withTranslatorExclusion(IConfSession session, MuteAllRequest request) {
        ConfCommand command = forAll(session, request.force);
        command.getFields().put("excludeTranslator", !request.includeTranslator);
        return command;
    }
}
