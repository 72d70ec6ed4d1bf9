/*
 * Writes to the comment-remind table. It can delete rows by a list of ding ids, by one
 * ding/comment pair or all at once, flag a pair as deleted, and write one row through a replace
 * statement. Each method wraps its work in mDBManager.execInTransaction on the V2 DingTalk
 * database. Inside the Runnable it catches RuntimeException and logs it through DingDataLog, so
 * database errors do not reach the caller. The counting methods keep the affected-row figure in an
 * AtomicInteger, read it after the transaction call returns, and report 0 when the work failed.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.android.ding.db.DataSourceDingCommentRemind;
import com.alibaba.android.ding.db.entry.EntryDingCommentRemind;
import com.alibaba.android.dingtalkbase.db.AbsDataSource;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.doraemon.performance.DDStringBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CommentRemindDataSource extends AbsDataSource implements DataSourceDingCommentRemind {
    /**
     * Null entries are removed from the caller's own list through its iterator, so the list must
     * be modifiable, and the caller sees the change. With ids [7, null, 9] the list becomes [7,
     * 9]. A list holding only nulls ends empty and nothing is deleted.
     */
    @Override // com.alibaba.android.ding.db.DataSourceDingCommentRemind
    public void deleteByDingId(List<Long> dingIds) {
        if (dingIds != null && !dingIds.isEmpty()) {
            Iterator<Long> iterator = dingIds.iterator();
            while (iterator.hasNext()) {
                Long id = iterator.next();
                if (id == null) {
                    iterator.remove();
                }
            }
            if (!dingIds.isEmpty()) {
                // at most 500 ids are deleted per call
                final List<Long> finalIds = dingIds.size() > 500 ? dingIds.subList(0, 500) : dingIds;
                // This call never touches ids past the first 500 of the cleaned list.
                this.mDBManager.execInTransaction(getDingTalkDatabaseNameV2(), new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Joins the ids into a parenthesised list with no comma after the last
                            // one, so [7, 9] becomes (7,9) and the clause reads dingId in (7,9).
                            DDStringBuilder sb = new DDStringBuilder();
                            sb.append("(");
                            for (int i = 0; i < finalIds.size(); i++) {
                                sb.append(finalIds.get(i));
                                if (i != finalIds.size() - 1) {
                                    sb.append(",");
                                }
                            }
                            sb.append(")");
                            CommentRemindDataSource.this.mDBManager.delete(AbsDataSource.getDingTalkDatabaseNameV2(), EntryDingCommentRemind.class, "tb_ding_comment_remind", StringUtils.concat("dingId in ", sb.toString()), null);
                        } catch (RuntimeException e) {
                            DingDataLog.error("[DataSourceCommentRemind]delete by dingId failed", e);
                        }
                    }
                }, null);
            }
        }
    }

    @Override // com.alibaba.android.ding.db.DataSourceDingCommentRemind
    public int delete(final long dingId, final long commentId) {
        // An AtomicInteger serves as a mutable holder the anonymous Runnable can write to, because
        // a captured local must be effectively final.
        final AtomicInteger count = new AtomicInteger(0);
        this.mDBManager.execInTransaction(getDingTalkDatabaseNameV2(), new Runnable() {
            @Override
            public void run() {
                try {
                    // Both ids go in as bound string arguments for the two placeholders rather
                    // than being joined into the SQL text.
                    count.addAndGet(CommentRemindDataSource.this.mDBManager.delete(AbsDataSource.getDingTalkDatabaseNameV2(), EntryDingCommentRemind.class, "tb_ding_comment_remind", "dingId=? AND commentId=? ", new String[]{String.valueOf(dingId), String.valueOf(commentId)}));
                } catch (RuntimeException e) {
                    DingDataLog.error("[DataSourceCommentRemind]delete failed", e);
                }
            }
        }, null);
        return count.intValue();
    }

    /**
     * Calls delete with a null selection and null arguments, so no row filter is given. The return
     * is the figure that delete reports, or 0 if it threw.
     */
    @Override // com.alibaba.android.ding.db.DataSourceDingCommentRemind
    public int deleteAll() {
        final AtomicInteger count = new AtomicInteger(0);
        this.mDBManager.execInTransaction(getDingTalkDatabaseNameV2(), new Runnable() {
            @Override
            public void run() {
                try {
                    count.addAndGet(CommentRemindDataSource.this.mDBManager.delete(AbsDataSource.getDingTalkDatabaseNameV2(), EntryDingCommentRemind.class, "tb_ding_comment_remind", null, null));
                } catch (RuntimeException e) {
                    DingDataLog.error("[DataSourceCommentRemind]delete all failed", e);
                }
            }
        }, null);
        return count.intValue();
    }

    /**
     * If either id is zero, the method returns 0 at once without opening a transaction.
     */
    @Override // com.alibaba.android.ding.db.DataSourceDingCommentRemind
    public int markDeleted(long dingId, long commentId) {
        if (dingId == 0 || commentId == 0) {
            return 0;
        }
        final AtomicInteger count = new AtomicInteger(0);
        this.mDBManager.execInTransaction(getDingTalkDatabaseNameV2(), new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    // Only the commentIsDeleted column is written, so the row itself stays in the
                    // table.
                    values.put("commentIsDeleted", true);
                    // The count records the rows the update affected, so 0 comes back for a row
                    // that does not exist.
                    count.addAndGet(CommentRemindDataSource.this.mDBManager.update(AbsDataSource.getDingTalkDatabaseNameV2(), EntryDingCommentRemind.class, "tb_ding_comment_remind", values, StringUtils.concat("tb_ding_comment_remind", ".", "dingId", "=? AND ", "commentId", "=?"), new String[]{String.valueOf(dingId), String.valueOf(commentId)}));
                } catch (RuntimeException e) {
                    DingDataLog.error("[DataSourceCommentRemind]mark deleted failed", e);
                }
            }
        }, null);
        return count.intValue();
    }

    /**
     * Returns 1 when the replace statement runs without a RuntimeException, and 0 for a null
     * object or a failed write. The object is turned into an entry before the transaction starts.
     */
    @Override // com.alibaba.android.ding.db.DataSourceDingCommentRemind
    public int merge(CommentRemindObject commentRemindObject) {
        if (commentRemindObject == null) {
            return 0;
        }
        final EntryDingCommentRemind entry = commentRemindObject.toEntry();
        final AtomicInteger count = new AtomicInteger(0);
        this.mDBManager.execInTransaction(getDingTalkDatabaseNameV2(), new Runnable() {
            @Override
            public void run() {
                SQLiteStatement stmt = null;
                try {
                    // The statement is compiled fresh on each call from the replace text that
                    // DatabaseUtils builds for EntryDingCommentRemind and this table.
                    stmt = CommentRemindDataSource.this.mDBManager.compileStatement(AbsDataSource.getDingTalkDatabaseNameV2(), EntryDingCommentRemind.class, DatabaseUtils.getReplaceStatement(EntryDingCommentRemind.class, "tb_ding_comment_remind"));
                    entry.bindArgs(stmt);
                    stmt.execute();
                    stmt.clearBindings();
                    // The count rises only after both execute and clearBindings return, so a throw
                    // in either one leaves 0.
                    count.incrementAndGet();
                } catch (RuntimeException e) {
                    DingDataLog.error("[DataSourceCommentRemind]merge failed", e);
                } finally {
                    // Runs on success and on failure alike. stmt may still be null here if
                    // compileStatement threw.
                    CommentRemindDataSource.this.closeSQLiteStatement(stmt);
                }
            }
        }, null);
        return count.intValue();
    }
}
