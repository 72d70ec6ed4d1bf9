package unnamed;

/**
 * A picture or video picked to be sent: the local file it is.
 */
public class VideoInfo {
    public String path;
}
