package com.alibaba.android.teleconf.mozi.live;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.live.rpc.objects.StartLiveRspObject;
import com.alibaba.android.mcslive.rpc.LiveRpcImpl;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ConfError;
import unnamed.CreateLiveParams;

/**
 * The live broadcast of one conference session: whether it is live, and starting or stopping it.
 * Starting makes the conference's live on the live service, which answers its push address.
 */
public class LiveManager {
    private static final Map<IConfSession, LiveManager> MANAGERS = new WeakHashMap<>();

    /** Weak, as the map's key: the manager does not keep its session alive. */
    private final WeakReference<IConfSession> session;
    private boolean living;

    private LiveManager(IConfSession session) {
        this.session = new WeakReference<>(session);
    }

    /** The manager of the session; null without a session. */
    public static synchronized LiveManager getInstance(IConfSession session) {
        if (session == null) {
            return null;
        }
        LiveManager manager = MANAGERS.get(session);
        if (manager == null) {
            manager = new LiveManager(session);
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
        ConfInfo info = session.get().getConfInfo();
        new LiveRpcImpl().createLive(new CreateLiveParams(info.cid, info.confTitle, false, null, null, null, null, false, false),
                new DDCallback<StartLiveRspObject>() {
                    @Override
                    public void onSuccess(StartLiveRspObject live) {
                        living = true;
                        callback.onSuccess(live.pushUrl);
                    }

                    @Override
                    public void onFail(ConfError error) {
                        callback.onFail(error);
                    }
                });
    }
}
