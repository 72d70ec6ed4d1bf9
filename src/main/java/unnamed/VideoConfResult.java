package unnamed;

/**
 * The video conference started: its id.
 */
public class VideoConfResult {
    public String confId;
}
