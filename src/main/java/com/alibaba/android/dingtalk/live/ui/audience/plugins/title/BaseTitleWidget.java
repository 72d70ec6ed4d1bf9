/*
 * A title bar built in code: three TextViews stacked in a vertical LinearLayout show the title,
 * subtitle and anchor name from the TitleData. setData stores the data and redraws, and taps on
 * the name go to the callback. The introduction is stored by setIntroduction or setLiveIntro but
 * not drawn here.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LiveIntroData;
import unnamed.TitleData;
import unnamed.TitleInfo;

/** The title bar of a live page: title, subtitle, anchor name and introduction; taps go to the callback. */
public class BaseTitleWidget extends FrameLayout {

    /**
     * Of these, this widget calls only onAnchorNameClick.
     */
    public interface ICallback {
        void onAnchorNameClick();
        void onAvatarClick();
        void onBackClick();
        void onShareClick();
    }

    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView nameView;
    private TitleData data;
    private String introduction;
    private LiveIntroData liveIntro;
    private ICallback callback;

    public BaseTitleWidget(Context context) {
        this(context, null);
    }

    public BaseTitleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        nameView = new TextView(context);
        column.addView(titleView);
        column.addView(subtitleView);
        column.addView(nameView);
        addView(column);
        // The callback is read at tap time, so it can be set later; with none set, taps are
        // ignored.
        nameView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAnchorNameClick();
            }
        });
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void setData(TitleData data) {
        this.data = data;
        refresh();
    }

    public TitleData getData() {
        return data;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLiveIntro(LiveIntroData liveIntro) {
        this.liveIntro = liveIntro;
        // Only a non-null introduction replaces the stored one, and the later of the two setters
        // wins.
        if (liveIntro != null && liveIntro.introduction != null) {
            introduction = liveIntro.introduction;
        }
    }

    /** Shows the data's title, subtitle and anchor name. */
    public void refresh() {
        // With no data the views keep their previous text.
        if (data == null) {
            return;
        }
        titleView.setText(data.getTitle());
        // Data that is not a TitleInfo clears the subtitle.
        subtitleView.setText(data instanceof TitleInfo ? ((TitleInfo) data).getSubtitle() : null);
        nameView.setText(data.getName());
    }
}
