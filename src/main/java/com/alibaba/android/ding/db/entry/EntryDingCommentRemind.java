package com.alibaba.android.ding.db.entry;

import com.alibaba.bee.DBColumn;
import com.alibaba.bee.SQLiteStatement;

/**
 * A row of tb_ding_comment_remind: a reminder of one comment on one Ding.
 */
public class EntryDingCommentRemind {
    @DBColumn(name = "dingId", sortorder = 0, uniqueIndex = true)
    public long dingId;
    @DBColumn(name = "commentId", sortorder = 1, uniqueIndex = true)
    public long commentId;
    @DBColumn(name = "content", sortorder = 2)
    public String content;
    @DBColumn(name = "commentIsDeleted", sortorder = 3)
    public boolean commentIsDeleted;

    /** Binds this row to a statement made by DatabaseUtils.getReplaceStatement. */
    public void bindArgs(SQLiteStatement statement) {
        statement.bindLong(1, dingId);
        statement.bindLong(2, commentId);
        statement.bindString(3, content);
        statement.bindLong(4, commentIsDeleted ? 1 : 0);
    }
}
