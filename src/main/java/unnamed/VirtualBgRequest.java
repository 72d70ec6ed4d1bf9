package unnamed;

/**
 * A virtual background to set in the current conference: the image it is saved under.
 */
public class VirtualBgRequest {
    public Background background;

    /** One background image, named by its key. */
    public static class Background {
        public String imageKey;
    }
}
