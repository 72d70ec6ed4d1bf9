package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.ownness.AutoReplyTextType;

import java.util.Map;

/** One auto-reply text of a status (or a row the status page adds); rows are the same text when their ids match. */
public class AutoReplyTextItem {
    public AutoReplyTextType type = AutoReplyTextType.TYPE_DEFAULT;
    public String textId;
    public CharSequence text;
    public boolean selected;
    /** A text the server offers to everyone, not one the user added. */
    public boolean preset;
    /** The users mentioned in the text, by uid. */
    public Map atUidMap;

    public boolean isNone() {
        return type == AutoReplyTextType.LOCAL_ITEM_NONE;
    }

    public AutoReplyTextItem copy() {
        AutoReplyTextItem item = new AutoReplyTextItem();
        item.type = type;
        item.textId = textId;
        item.text = text;
        item.selected = selected;
        item.preset = preset;
        item.atUidMap = atUidMap;
        return item;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AutoReplyTextItem && type == ((AutoReplyTextItem) o).type
                && TextUtils.equals(textId, ((AutoReplyTextItem) o).textId);
    }

    @Override
    public int hashCode() {
        return textId == null ? type.hashCode() : textId.hashCode();
    }
}
