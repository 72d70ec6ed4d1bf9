package unnamed;

/**
 * A page title and where it came from.
 */
public class TitleData {
    private String name;
    private String avatar;
    private android.graphics.Rect halfFoldBounds;

    /** The anchor's name shown beside the title. */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    /** Where the fold of a half-folded screen lies; null when not folded. */
    public void updateHalfFoldBounds(android.graphics.Rect bounds) {
        this.halfFoldBounds = bounds;
    }

    public android.graphics.Rect getHalfFoldBounds() {
        return halfFoldBounds;
    }
    private final String title;
    private final int from;

    public TitleData(String title, int from) {
        this.title = title;
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public int getFrom() {
        return from;
    }
}
