package com.alibaba.android.dingtalk.live.ui.replay.chapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.laiwang.idl.server.LiveReplayServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChapterDetailObject;
import unnamed.ChapterItem;
import unnamed.PlayController;

/**
 * The chapters of a replay: loads them from the server into the play controller, lists their
 * titles in the chapter view and marks the chapter that is playing; a tap seeks to a chapter.
 */
public class ChapterManager {

    private final Activity activity;
    private final PlayController playController;
    private final ChapterCallback callback;
    private LinearLayout chapterView;
    private float listWidth;
    private boolean seeking;
    private int currentIndex = -1;

    public ChapterManager(Activity activity, PlayController playController, ChapterCallback callback) {
        this.activity = activity;
        this.playController = playController;
        this.callback = callback;
    }

    public void initView(ViewStub stub) {
        View inflated = stub.inflate();
        chapterView = inflated instanceof LinearLayout ? (LinearLayout) inflated : new LinearLayout(activity);
    }

    /** The chapter list view (null before initView). */
    public LinearLayout getChapterView() {
        return chapterView;
    }

    /** The chapter list view, as some callers read it. */
    public LinearLayout getChapterListView() {
        return chapterView;
    }

    public void setListWidth(float width) {
        listWidth = width;
    }

    /** Fetches the replay's chapters once; a replay with chapters is reported to the callback. */
    private void fetchChapters() {
        if (playController == null || playController.liveInfo == null || playController.getChapters() != null) {
            return;
        }
        String uuid = playController.liveInfo.liveUuid;
        List<ChapterItem> items = new ArrayList<>();
        for (LiveReplayServer.Chapter chapter : LiveReplayServer.getInstance().chapters(uuid)) {
            items.add(new ChapterItem(chapter.startMs, chapter.title));
        }
        playController.setChapters(items);
        if (!items.isEmpty()) {
            callback.onGetChapterDetail(new ChapterDetailObject(uuid, items));
        }
    }

    /** Lists the fetched chapters in the chapter view. */
    public void loadChapters() {
        List<ChapterItem> items = playController == null ? null : playController.getChapters();
        if (items != null) {
            showChapters(items);
        }
    }

    public void reloadChapters() {
        currentIndex = -1;
        if (playController != null) {
            playController.setChapters(null);
        }
        fetchChapters();
    }

    private void showChapters(List<ChapterItem> items) {
        if (chapterView == null) {
            return;
        }
        chapterView.removeAllViews();
        for (ChapterItem item : items) {
            TextView row = new TextView(activity);
            row.setText(item.title);
            row.setOnClickListener(v -> seekTo(item));
            chapterView.addView(row);
        }
        markCurrent(items);
    }

    private void seekTo(ChapterItem item) {
        IVideoKit videoKit = callback.getVideoKit();
        if (videoKit != null) {
            videoKit.seekTo((int) item.startTime);
        }
        refresh();
    }

    /** Fetches the chapters if not yet done and marks the chapter that contains the play position. */
    public void refresh() {
        fetchChapters();
        List<ChapterItem> items = playController == null ? null : playController.getChapters();
        if (items != null && chapterView != null) {
            markCurrent(items);
        }
    }

    private void markCurrent(List<ChapterItem> items) {
        int position = callback.getCurrentPlayPos();
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).startTime <= position) {
                index = i;
            }
        }
        currentIndex = index;
        for (int i = 0; i < chapterView.getChildCount(); i++) {
            chapterView.getChildAt(i).setSelected(i == index);
        }
    }

    public void onSeekStart() {
        seeking = true;
    }

    public void onSeekProgress() {
        refresh();
    }

    public void onUserSeek() {
        seeking = true;
    }

    public void onStopSeek() {
        seeking = false;
        refresh();
    }

    public void updateProgress() {
        if (!seeking) {
            refresh();
        }
    }
}
