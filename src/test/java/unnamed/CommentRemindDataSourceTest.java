/*
 * Merges, marks and deletes comment reminders through CommentRemindDataSource, reading the table
 * back with raw SQL after each step. rows() renders each row as dingId/commentId/content/deleted
 * flag, ordered by ding and then comment, so one string captures the whole table.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentRemindDataSourceTest {

    private static CommentRemindObject remind(long dingId, long commentId, String content) {
        CommentRemindObject remind = new CommentRemindObject();
        remind.dingId = dingId;
        remind.commentId = commentId;
        remind.content = content;
        return remind;
    }

    private static String rows() {
        // Opens the database file the data source writes to, so the raw query sees its rows.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dingtalk_v2.db", Context.MODE_PRIVATE, null);
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT dingId, commentId, content, commentIsDeleted FROM tb_ding_comment_remind ORDER BY dingId, commentId", null)) {
            while (c.moveToNext()) {
                sb.append(c.getLong(0)).append('/').append(c.getLong(1)).append('/').append(c.getString(2)).append('/').append(c.getInt(3)).append(';');
            }
        }
        return sb.toString();
    }

    @Test
    public void remindersAreKeptPerDingAndComment() {
        CommentRemindDataSource source = new CommentRemindDataSource();
        assertEquals(1, source.merge(remind(1L, 10L, "hi")));
        // A second merge for ding 1, comment 10 replaces the content, leaving one row for that
        // pair instead of two.
        source.merge(remind(1L, 10L, "hi again"));
        source.merge(remind(1L, 11L, "second"));
        source.merge(remind(2L, 20L, "other"));
        assertEquals("1/10/hi again/0;1/11/second/0;2/20/other/0;", rows());

        // markDeleted sets the flag and keeps the row. It returns the number of rows changed,
        // which is 0 when either id matches nothing.
        assertEquals(1, source.markDeleted(1L, 11L));
        assertEquals(0, source.markDeleted(0L, 11L));
        assertEquals(0, source.markDeleted(1L, 12L));
        // Unlike markDeleted, delete removes the row outright.
        assertEquals(1, source.delete(1L, 10L));
        assertEquals("1/11/second/1;2/20/other/0;", rows());

        // The list holds a null next to 2; the call completes and only ding 2's row goes.
        source.deleteByDingId(new ArrayList<>(Arrays.asList(2L, null)));
        assertEquals("1/11/second/1;", rows());
        // With one row left, deleteAll returns 1 and the table is empty afterwards.
        assertEquals(1, source.deleteAll());
        assertEquals("", rows());
    }
}
