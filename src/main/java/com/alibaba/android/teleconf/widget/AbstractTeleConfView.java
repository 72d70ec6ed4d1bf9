package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** A part of the conference screen bound to its place: the page, its container and the session. */
public abstract class AbstractTeleConfView {

    /** Where a part is shown: its context, page (may be null), container, fragment manager (may be null) and session. */
    public static class Params {
        public final Context context;
        public final Fragment fragment;
        public final ViewGroup container;
        public final FragmentManager fragmentManager;
        public final IConfSession session;

        public Params(Context context, Fragment fragment, ViewGroup container, FragmentManager fragmentManager, IConfSession session) {
            this.context = context;
            this.fragment = fragment;
            this.container = container;
            this.fragmentManager = fragmentManager;
            this.session = session;
        }
    }

    private Params params;
    private View view;

    /** Takes the place and makes the part's view. */
    public void bind(Params params) {
        this.params = params;
        view = onCreateView(params.context, params.container);
    }

    protected abstract View onCreateView(Context context, ViewGroup container);

    /** The part's view; null until bound. */
    public View getView() {
        return view;
    }

    public IConfSession getSession() {
        return params == null ? null : params.session;
    }
}
