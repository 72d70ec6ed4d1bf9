package unnamed;

/**
 * A system message the conference server sends to a conference: its type and JSON content.
 */
public class SystemMessage {
    public final int type;
    public final String content;

    public SystemMessage(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
