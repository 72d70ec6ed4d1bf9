/*
 * What the chapter code needs from the replay page: the video kit to seek, the current play
 * position to mark the playing chapter, views and layout values for placing its views, and a
 * report when chapter detail arrives.
 */
package com.alibaba.android.dingtalk.live.ui.replay.chapter;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import unnamed.ChapterDetailObject;



public interface ChapterCallback {
    IVideoKit getVideoKit();
    View getMaskView();
    ViewGroup getRootView();
    ViewGroup.LayoutParams getSeekingViewLayoutParams();
    boolean isFixedOrientation();
    int getCurrentPlayPos();
    int getPlayOperateLayoutTop();
    void onGetChapterDetail(ChapterDetailObject chapterDetailObject);
}
