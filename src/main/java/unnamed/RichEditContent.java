package unnamed;

import java.util.Map;

/**
 * What the full-screen rich editor hands to its listener on send or cancel: the rich text, its
 * plain text and the @-mention maps (user id to name, role id to name).
 */
public class RichEditContent {
    private RichText richText;
    private String text;
    private Map<Long, String> atUidMap;
    private Map<Long, String> atRoleMap;

    public RichText getRichText() {
        return richText;
    }

    public void setRichText(RichText richText) {
        this.richText = richText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<Long, String> getAtUidMap() {
        return atUidMap;
    }

    public void setAtUidMap(Map<Long, String> atUidMap) {
        this.atUidMap = atUidMap;
    }

    public Map<Long, String> getAtRoleMap() {
        return atRoleMap;
    }

    public void setAtRoleMap(Map<Long, String> atRoleMap) {
        this.atRoleMap = atRoleMap;
    }
}
