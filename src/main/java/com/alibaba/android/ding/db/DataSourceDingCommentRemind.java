/*
 * Interface for the comment-reminder store, where rows are addressed by Ding id and comment id;
 * every method except deleteByDingId returns an int.
 */
package com.alibaba.android.ding.db;

import java.util.List;

import unnamed.CommentRemindObject;

/**
 * The stored reminders of comments on Dings.
 */
public interface DataSourceDingCommentRemind {
    void deleteByDingId(List<Long> dingIds);

    int delete(long dingId, long commentId);

    int deleteAll();

    int markDeleted(long dingId, long commentId);

    int merge(CommentRemindObject commentRemindObject);
}
