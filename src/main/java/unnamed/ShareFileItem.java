package unnamed;

import java.io.Serializable;

/**
 * One thing another app shared into the program: a picture, a video, another file (audio,
 * document) or a text.
 */
public class ShareFileItem implements Serializable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    /** Not editable: the sheet lists such items by name. */
    public static final int TYPE_FILE = 3;
    public static final int TYPE_TEXT = 4;

    private final int type;
    private final String uri;
    private final long size;
    private final String name;
    private final String text;

    public ShareFileItem(int type, String uri, long size, String name, String text) {
        this.type = type;
        this.uri = uri;
        this.size = size;
        this.name = name;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
