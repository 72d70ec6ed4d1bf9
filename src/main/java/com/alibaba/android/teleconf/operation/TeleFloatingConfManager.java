/*
 * showFloatingWindow records the type in the inherited showing field. It registers one end
 * listener per session and one resume callback per Application, and both lead into attach. attach
 * removes the current view and builds a new one on the given page. hideFloatingWindow clears
 * showing and detaches the view, so later page resumes add nothing until the next show. At most
 * one view exists at a time, held in window.
 */
package com.alibaba.android.teleconf.operation;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfResIds;

/**
 * Shows the floating window of the running teleconference over the program's pages (it follows the
 * page on top); a finger on it opens the running conference page. It goes when the conference ends.
 */
public class TeleFloatingConfManager extends BaseFloatingManager {
    private static final TeleFloatingConfManager INSTANCE = new TeleFloatingConfManager();

    /**
     * The view currently added to a page's decor, or null. attach removes it before doing anything
     * else.
     */
    private TextView window;
    /**
     * The session whose end listener is registered, so repeated shows for the same session don't
     * stack listeners.
     */
    private IConfSession shownFor;
    /**
     * The Application whose lifecycle callbacks are registered. It is compared by identity so the
     * callbacks are added only once per application.
     */
    private Application following;

    public static TeleFloatingConfManager getInstance() {
        return INSTANCE;
    }

    public void showFloatingWindow(FloatingType type) {
        final IConfSession session = ConfEngine.getInstance().getCurrentSession();
        // With no running session nothing is shown, and showing keeps its earlier value.
        if (session == null) {
            return;
        }
        showing = type;
        if (shownFor != session) {
            shownFor = session;
            session.addConfStateListener(new IConfSession.ConfStateListener() {
                @Override
                public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
                    // The listener removes itself once the conference ends. The hide is posted to
                    // the main looper so the view work runs on the main thread, whatever thread
                    // reports the change.
                    if (newState == IConfSession.ConfState.Ended) {
                        session.removeConfStateListener(this);
                        new Handler(Looper.getMainLooper()).post(() -> hideFloatingWindow());
                    }
                }
            });
        }
        if (following != AppContextHolder.getInstance().getApplication()) {
            following = AppContextHolder.getInstance().getApplication();
            following.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksCompatAdapter() {
                @Override
                public void onActivityResumed(Activity activity) {
                    attach(activity);
                }
            });
        }
        // Shows the window on the current top page at once; pages resumed later get it through the
        // resume callback.
        attach(ActivityTracker.getTopActivity());
    }

    public void showFloating(FloatingType type) {
        showFloatingWindow(type);
    }

    public void hideFloatingWindow() {
        showing = null;
        attach(null);
    }

    /** The window over the page (none over the running conference page itself). */
    private void attach(final Activity page) {
        // Removes the old view from the page that holds it, so moving to another page never leaves
        // a copy behind.
        if (window != null) {
            ((ViewGroup) window.getParent()).removeView(window);
            window = null;
        }
        // With no page, nothing showing, or the conference page itself on top, the view stays
        // removed.
        if (page == null || showing == null || page instanceof TeleVideoConfActivity) {
            return;
        }
        window = new TextView(page);
        window.setText(ConfResIds.dt_conf_ongoing_tag);
        window.setTextColor(Color.WHITE);
        window.setBackgroundColor(Color.BLACK);
        // Converts 16 dp of padding to pixels; at density 2.0 that is 32 px, and the cast
        // truncates any fraction.
        int padding = (int) (16 * page.getResources().getDisplayMetrics().density);
        window.setPadding(padding, padding, padding, padding);
        // A tap hides the window, then opens the running conference page from the page the window
        // sits on.
        window.setOnClickListener(v -> {
            hideFloatingWindow();
            TeleVideoConfActivity.startCurrentConf(page, null);
        });
        ((ViewGroup) page.getWindow().getDecorView()).addView(window,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }
}
