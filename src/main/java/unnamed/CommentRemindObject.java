package unnamed;

import com.alibaba.android.ding.db.entry.EntryDingCommentRemind;

/**
 * A reminder of a comment on a Ding.
 */
public class CommentRemindObject {
    public long dingId;
    public long commentId;
    public String content;

    /** The row that stores this reminder. */
    public EntryDingCommentRemind toEntry() {
        EntryDingCommentRemind entry = new EntryDingCommentRemind();
        entry.dingId = dingId;
        entry.commentId = commentId;
        entry.content = content;
        return entry;
    }
}
