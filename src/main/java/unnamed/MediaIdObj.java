package unnamed;

/**
 * What a media id tells of its picture: the pixel size.
 */
public class MediaIdObj {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
