package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A piece of the running-conference screen: it builds its view, and while attached it follows
 * the conference session its Config names.
 */
public abstract class ConfUiComponent {

    /**
     * What the components of one screen share: the conference session. Its getter is not named
     * getSession, so that a Kotlin caller's setSession(session) in an apply block reads its own session.
     */
    public static class Config {
        private IConfSession session;
        private unnamed.SessionHandler sessionHandler;

        public void setSession(IConfSession session) {
            this.session = session;
        }

        public IConfSession getConfSession() {
            return session;
        }

        public void setSessionHandler(unnamed.SessionHandler sessionHandler) {
            this.sessionHandler = sessionHandler;
        }

        public unnamed.SessionHandler getSessionHandler() {
            return sessionHandler;
        }
    }

    private final Context context;
    private Config config;
    private boolean attached;

    public ConfUiComponent(Context context) {
        this.context = context;
    }

    public abstract View createView(Context context, ViewGroup container);

    public Context getContext() {
        return context;
    }

    /** The activity the component's context belongs to; null when it has none. */
    public FragmentActivity getActivity() {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof FragmentActivity) {
                return (FragmentActivity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    public IConfSession getConfSession() {
        return config == null ? null : config.getConfSession();
    }

    /** The page's session handler (its create request and intent); null until the page has a session. */
    public unnamed.SessionHandler getSessionHandler() {
        return config == null ? null : config.getSessionHandler();
    }

    public boolean isAttached() {
        return attached;
    }

    /** Binds the component to the screen's config and starts following its session. */
    public void attach(Config config) {
        this.config = config;
        attached = true;
        onAttach();
    }

    /** Stops following the session. */
    public void release() {
        onRelease();
        attached = false;
        config = null;
    }

    public void onAttach() {
    }

    public void onHide() {
    }

    public void onRelease() {
    }

    // create page
    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }
}
