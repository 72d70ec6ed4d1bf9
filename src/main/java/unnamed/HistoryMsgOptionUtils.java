/*
 * Reads a group's history-message option back from the conversation's string extensions into a
 * model. It returns null when the type extension is missing or a numeric extension does not parse.
 * getOptionText gives the option's text, with null turned into empty.
 */
package unnamed;

import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.wukong.im.Conversation;

/** The history option of a group, kept on it as extensions "showHistoryType", "showHistoryScope", "showHistoryText". */
public final class HistoryMsgOptionUtils {
    private HistoryMsgOptionUtils() {
    }

    public static ShowHistoryMsgOptionModel getShowHistoryOption(Conversation conversation) {
        if (conversation == null || conversation.extension("showHistoryType") == null) {
            return null;
        }
        ShowHistoryMsgOptionModel model = new ShowHistoryMsgOptionModel();
        try {
            model.type = Integer.valueOf(conversation.extension("showHistoryType"));
            String scope = conversation.extension("showHistoryScope");
            // Scope is optional: absent gives null, but a present non-numeric scope drops the
            // whole option.
            model.scope = scope == null ? null : Integer.valueOf(scope);
        } catch (NumberFormatException e) {
            return null;
        }
        model.text = conversation.extension("showHistoryText");
        return model;
    }

    /** The option's text; empty for none. */
    public static String getOptionText(ShowHistoryMsgOptionModel model) {
        return model == null || model.text == null ? "" : model.text;
    }
}
