package unnamed;

/**
 * A page title and where it came from.
 */
public class TitleData {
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
