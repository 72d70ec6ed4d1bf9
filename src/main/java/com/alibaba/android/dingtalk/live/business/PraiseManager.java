/*
 * Counts the viewer's praises for one live, shows the count in a TextView and tells two optional
 * listeners. inflateViews inflates the button and count stubs and makes a button click call
 * praise. praise and setPraiseCount both change the shared praiseCount and redraw it through
 * showCount. The disabled flag and the interceptor gate each praise, and release drops both
 * listeners.
 */
package com.alibaba.android.dingtalk.live.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.android.dingtalk.livebase.model.open.PraiseConfigItemObject;

import java.util.List;

import unnamed.ComboMessage;

/** The praise (like) button of a live: counts the praises, shows the count and tells the listeners. */
public class PraiseManager {

    public interface IPraiseListener {
        /**
         * Returning true swallows the praise: the count stays, nothing is redrawn and neither
         * listener hears of it.
         */
        boolean onPraiseIntercepted();
        void onComboEnd(long count);
        void onPraiseBoom();
        void onPraiseComboMsgUpdate(ComboMessage comboMessage);
        void onPraiseIconUpdate(String iconUrl);
        void onPraiseLottieUpdate(List list);
        void onUserPraise();
    }

    /**
     * Called after each accepted praise with the new total; setPraiseCount does not call it.
     */
    public interface PraiseCountListener {
        void onPraiseCountChanged(long count);
    }

    private final Activity activity;
    private String liveId;
    private long praiseCount;
    private boolean thumbUpDisabled;
    private PraiseConfigItemObject config;
    private IPraiseListener praiseListener;
    private PraiseCountListener countListener;
    private View praiseButton;
    private TextView countView;

    public PraiseManager(Activity activity) {
        this.activity = activity;
    }

    public void setLiveId(String liveId) { this.liveId = liveId; }
    public void setPraiseListener(IPraiseListener listener) { praiseListener = listener; }
    public void setPraiseCountListener(PraiseCountListener listener) { countListener = listener; }
    public void setPraiseConfig(PraiseConfigItemObject config) { this.config = config; }
    public void applyConfig(PraiseConfigItemObject config) { this.config = config; }
    /**
     * The button is enabled or disabled here only if it is already inflated, but praise checks the
     * flag either way.
     */
    public void setThumbUpDisabled(boolean disabled) {
        thumbUpDisabled = disabled;
        if (praiseButton != null) {
            praiseButton.setEnabled(!disabled);
        }
    }

    /**
     * Replaces the count without notifying anyone, e.g. 120 set here and then one tap shows 121.
     */
    public void setPraiseCount(long count) {
        praiseCount = count;
        showCount();
    }

    /**
     * A ViewStub inflates only once, so call this once; either stub may be null.
     */
    public void inflateViews(ViewStub buttonStub, ViewStub countStub) {
        praiseButton = buttonStub == null ? null : buttonStub.inflate();
        View count = countStub == null ? null : countStub.inflate();
        // If the count layout's root is not a TextView, countView stays null and this class never
        // shows the count.
        countView = count instanceof TextView ? (TextView) count : null;
        if (praiseButton != null) {
            praiseButton.setOnClickListener(v -> praise());
        }
        showCount();
    }

    /** One praise by the viewer, unless praising is off or the listener takes it. */
    public void praise() {
        // The flag is checked first, so the interceptor is not asked while praising is off.
        if (thumbUpDisabled || (praiseListener != null && praiseListener.onPraiseIntercepted())) {
            return;
        }
        praiseCount++;
        showCount();
        if (praiseListener != null) {
            praiseListener.onUserPraise();
        }
        if (countListener != null) {
            countListener.onPraiseCountChanged(praiseCount);
        }
    }

    private void showCount() {
        if (countView != null) {
            countView.setText(String.valueOf(praiseCount));
        }
    }

    public void release() {
        praiseListener = null;
        countListener = null;
    }
}
