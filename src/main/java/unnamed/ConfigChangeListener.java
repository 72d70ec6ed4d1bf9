package unnamed;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;

/** The comment plugin of a live page: follows config and style changes. */
public interface ConfigChangeListener {
    void onConfigChanged();
    void onConfigChanged(String userInfo, String roomInfo);
    void applyStyle(StyleProvider styleProvider);
    void dismissInput();
    boolean handleBackPressed();
    void release();
}
