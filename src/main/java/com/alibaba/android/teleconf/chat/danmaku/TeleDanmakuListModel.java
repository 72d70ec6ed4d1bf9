package com.alibaba.android.teleconf.chat.danmaku;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat danmaku of a conference, with the subset a keyword filter leaves shown; tells its
 * listener which ranges of the shown list changed.
 */
public class TeleDanmakuListModel {
    /** Told of ranges added to or removed from the shown list. */
    public interface OnDataChangeListener {
        void onDataRangeAdd(int startPosition, int size, boolean hasUnratedMsgEvent);

        void onDataRangeRemove(int startPosition, int size);
    }

    private final ITeleDanmakuListener mentionListener;
    private final List<CharSequence> all = new ArrayList<>();
    private final List<CharSequence> shown = new ArrayList<>();
    private String keyword;
    private OnDataChangeListener listener;

    public TeleDanmakuListModel(ITeleDanmakuListener mentionListener) {
        this.mentionListener = mentionListener;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /** The danmaku shown now. */
    public List<CharSequence> getListData() {
        return shown;
    }

    /** Drops every danmaku and the filter (a new conference starts empty). */
    public void reset() {
        keyword = null;
        all.clear();
        removeShown();
    }

    /** Drops every danmaku. */
    public void clear() {
        all.clear();
        removeShown();
    }

    /** Shows only the danmaku containing the keyword; null or empty shows all. */
    public void filter(String keyword) {
        this.keyword = keyword;
        removeShown();
        for (CharSequence item : all) {
            if (TextUtils.isEmpty(keyword) || item.toString().contains(keyword)) {
                shown.add(item);
            }
        }
        if (!shown.isEmpty() && listener != null) {
            listener.onDataRangeAdd(0, shown.size(), false);
        }
    }

    private void removeShown() {
        int size = shown.size();
        shown.clear();
        if (size > 0 && listener != null) {
            listener.onDataRangeRemove(0, size);
        }
    }
}
