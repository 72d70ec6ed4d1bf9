package unnamed;

import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;

/** Access to the chapter manager of a replay page. */
public class ChapterController {
    private final ChapterManager chapterManager;

    public ChapterController(ChapterManager chapterManager) {
        this.chapterManager = chapterManager;
    }

    public ChapterManager getChapterManager() {
        return chapterManager;
    }
}
