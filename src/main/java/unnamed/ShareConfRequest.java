package unnamed;

/**
 * Which conference to share, and to where.
 */
public class ShareConfRequest {
    public String confId;
    public String title;
}
