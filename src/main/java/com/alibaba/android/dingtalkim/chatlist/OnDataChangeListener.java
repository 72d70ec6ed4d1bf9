package com.alibaba.android.dingtalkim.chatlist;

/**
 * Follows one load of the chat message list: start, the change of the list (with the position of
 * the message loaded to), the end of the load, or its failure or cancel.
 */
public interface OnDataChangeListener {

    void onLoadStart(int type, Object param);

    void beforeDataChange(int type, Object param);

    /** The list changed; pos is the position of the message the load was for. */
    void onDataChange(int type, int pos, Object param);

    /** The load ended; reachTop when the list now starts at the conversation's first message. */
    void onLoadComplete(int direction, Object param, boolean reachTop);

    void onLoadError(int type, String error, String content, Object param);

    void onCancel(int type, Object param);
}
