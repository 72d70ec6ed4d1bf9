package unnamed;

/** One choice of a segment control. */
public class SegmentItem {
    public final String title;

    private SegmentItem(String title) {
        this.title = title;
    }

    public static SegmentItem fromTitle(String title) {
        return new SegmentItem(title);
    }
}
