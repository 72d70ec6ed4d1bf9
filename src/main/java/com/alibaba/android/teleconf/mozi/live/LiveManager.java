package com.alibaba.android.teleconf.mozi.live;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ConfError;

/**
 * The live broadcast of one conference session: whether it is live, and starting or stopping it.
 * Starting needs a live push address from the live service; this build has none, so starting
 * fails with "-1" and the session stays off air.
 */
public class LiveManager {
    private static final Map<IConfSession, LiveManager> MANAGERS = new WeakHashMap<>();

    private boolean living;

    /** The manager of the session; null without a session. */
    public static synchronized LiveManager getInstance(IConfSession session) {
        if (session == null) {
            return null;
        }
        LiveManager manager = MANAGERS.get(session);
        if (manager == null) {
            manager = new LiveManager();
            MANAGERS.put(session, manager);
        }
        return manager;
    }

    public boolean isLiving() {
        return living;
    }

    public void stopLive() {
        living = false;
    }

    public void createLive(FragmentActivity activity, DDCallback<String> callback) {
        callback.onFail(ConfError.create("-1", "no live service"));
    }
}
