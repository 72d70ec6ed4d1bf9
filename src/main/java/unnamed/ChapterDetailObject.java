package unnamed;

import java.util.List;

/** The chapters of one replay as the server lists them. */
public class ChapterDetailObject {
    public final String liveUuid;
    public final List<ChapterItem> chapters;

    public ChapterDetailObject(String liveUuid, List<ChapterItem> chapters) {
        this.liveUuid = liveUuid;
        this.chapters = chapters;
    }
}
