package com.alibaba.android.teleconf.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A part of the conference screen whose views are made only when it is first shown: attach gives it
 * its container and session (shown at once when shouldShowOnInit), show inflates getContentId into the
 * container and runs initView once.
 */
public abstract class AbstractTeleConfLazyView {
    private final SessionHolder sessionHolder = new SessionHolder();
    private ViewGroup container;
    private View rootView;

    /** Holds the session the view belongs to. */
    public static class SessionHolder {
        private IConfSession session;

        public IConfSession currentSession() {
            return session;
        }
    }

    public void attach(ViewGroup container, IConfSession session) {
        this.container = container;
        sessionHolder.session = session;
        if (shouldShowOnInit()) {
            show();
        }
    }

    public void show() {
        if (container == null) {
            return;
        }
        if (rootView == null) {
            rootView = LayoutInflater.from(container.getContext()).inflate(getContentId(), container, false);
            container.addView(rootView);
            initView();
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public abstract int getContentId();

    public void initView() {
    }

    public boolean shouldShowOnInit() {
        return true;
    }

    /** The views once shown; null before. */
    public View lazyRootView() {
        return rootView;
    }

    public SessionHolder sessionHolder() {
        return sessionHolder;
    }
}
