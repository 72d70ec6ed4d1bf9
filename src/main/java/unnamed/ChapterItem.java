package unnamed;

/** One chapter of a replay: where it starts (ms) and its title. */
public class ChapterItem {
    public final long startTime;
    public final String title;

    public ChapterItem(long startTime, String title) {
        this.startTime = startTime;
        this.title = title;
    }
}
