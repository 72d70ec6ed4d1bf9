/*
 * Holds what a decoded media id reports: its media kind, set only through the constructor, plus a
 * pixel width and height that start at 0 and are only read, never written, by the code here.
 */
package unnamed;

/**
 * What a media id tells of its picture: the pixel size.
 */
public class MediaIdObj {
    private int width;
    private int height;
    private com.laiwang.protocol.media.MediaType mediaType;
    private long uid;

    public MediaIdObj() {
    }

    public MediaIdObj(com.laiwang.protocol.media.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public com.laiwang.protocol.media.MediaType getMediaType() {
        return mediaType;
    }
}
