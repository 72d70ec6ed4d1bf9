package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A service of one conference: it is given the conference session it works for.
 */
public abstract class BaseConfService {
    private IConfSession mConfSession;

    public void initSession(Context context, IConfSession confSession) {
        mConfSession = confSession;
    }

    public IConfSession getConfSession() {
        return mConfSession;
    }

    /** The session this service works for (as getConfSession). */
    public IConfSession session() {
        return mConfSession;
    }

    /**
     * The session's service provider attaches each service to its session here. attach, attachSession,
     * init and onCreate are one step under the names the services override: each hands on to the
     * next, down to initSession, so an override of any of them runs.
     */
    public void attach(Context context, IConfSession confSession) {
        attachSession(context, confSession);
    }

    /** As attach. */
    public void attachSession(Context context, IConfSession confSession) {
        init(context, confSession);
    }

    /** The session this service works for (as getConfSession). */
    public IConfSession getSession() {
        return mConfSession;
    }

    /** Called when the conference goes on after being held (e.g. the app came back to it). */
    public void onConfResume() {
    }

    /** Called when the session drops the service. */
    public void onDestroy() {
        mDestroyed = true;
    }

    private volatile boolean mDestroyed;

    /** Whether the session dropped the service; if so the callback hears of it (a state error). */
    public boolean checkDestroyed(com.alibaba.android.mozisdk.utils.DDCallback callback) {
        if (mDestroyed) {
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("service destroyed"));
        }
        return mDestroyed;
    }

    /** Whether the session dropped the service. */
    public boolean isDestroyed() {
        return mDestroyed;
    }

    // controls
    /** As attach. */
    public void init(Context context, IConfSession confSession) {
        onCreate(context, confSession);
    }

    /** The tag of the service's log lines. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /** A callback that hands the result or the error on to the given one (none: nobody is told). */
    public <T> com.alibaba.android.mozisdk.utils.DDCallback<T> wrapCallback(final com.alibaba.android.mozisdk.utils.DDCallback callback) {
        return new com.alibaba.android.mozisdk.utils.DDCallback<T>() {
            @Override
            public void onSuccess(T result) {
                CallbackDispatcher.success(callback, result);
            }

            @Override
            public void onFail(ConfError error) {
                CallbackDispatcher.fail(callback, error);
            }
        };
    }

    // flash minutes forwarding
    /** As attach. */
    public void onCreate(Context context, IConfSession session) {
        initSession(context, session);
    }

    /** As getConfSession. */
    public IConfSession getConf() {
        return mConfSession;
    }
}
