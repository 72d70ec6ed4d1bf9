package com.alibaba.android.mozisdk;

import com.alibaba.android.mozisdk.conf.IConfSession;

import unnamed.ModuleManager;

/**
 * The conference engine: runs one conference at a time. The start registers the engine
 * (ConfEngineImpl) in the plugin registry; each part adds the members its callers use.
 */
public abstract class ConfEngine {
    /** The registered engine; null while none is registered. */
    public static ConfEngine getInstance() {
        return ModuleManager.getInstance().getService(ConfEngine.class);
    }

    /** The conference this engine holds now, whatever its state; null when none. */
    public abstract IConfSession getCurrentConf();

    /** The conference that is running now; null when none is. */
    public IConfSession getRunningSession() {
        IConfSession session = getCurrentConf();
        return session != null && session.getState() == IConfSession.ConfState.Running ? session : null;
    }

    /** The engine's switches; an engine with no config provider runs on the defaults. */
    public EngineConfig getEngineConfig() {
        return new EngineConfig();
    }

    /** As getEngineConfig. */
    public EngineConfig getConfig() {
        return getEngineConfig();
    }

    // conference navigation
    /** Creates a conference; an engine without a conference server fails it. */
    public void createConf(com.alibaba.android.mozisdk.request.CreateConfRequest request, com.alibaba.android.mozisdk.utils.DDCallback<IConfSession> callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    /** Joins a conference; an engine without a conference server fails it. */
    public void joinConf(com.alibaba.android.mozisdk.request.JoinConfRequest request, com.alibaba.android.mozisdk.utils.DDCallback<IConfSession> callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    /** Who is in a conference before joining it: the conference server's join info (as checkJoinInfo). */
    public void getJoinConfInfo(String confId, com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel> callback) {
        checkJoinInfo(confId, callback);
    }

    // flash minutes recording
    /** As getCurrentConf. */
    public IConfSession getCurrentSession() {
        return getCurrentConf();
    }

    /** Makes a session ahead of its conference; an engine without a conference server fails it. */
    public void newBlankConf(com.alibaba.android.mozisdk.request.NewBlankConfRequest request, com.alibaba.android.mozisdk.utils.DDCallback<IConfSession> callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    // pre-join
    /** The conference activated on this engine (as getCurrentConf); null when none is. */
    public IConfSession getActiveSession() {
        return getCurrentConf();
    }

    /** Lets go of a session another screen takes over (the waiting room); an engine that holds no session has nothing to let go. */
    public void detachSession(IConfSession session, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        if (callback != null) {
            callback.onSuccess(session);
        }
    }

    // engine
    /** Sets the engine up; an engine without a conference server has nothing to set up. */
    public void init(android.content.Context context, IEngineConfigProvider provider, boolean lazyLoad) {
    }

    public void setGrayConfigProvider(owt.base.GrayConfigProvider provider) {
    }

    /** Queues work for the engine's first load; an engine that never loads runs it at once. */
    public void addLazyLoadTask(LazyLoadTask task, boolean isFront) {
        if (task != null) {
            task.load();
        }
    }

    /** The conference parked by an interceptor; null when none. */
    public IConfSession getPendingConf() {
        return null;
    }

    public void addConfIncomingInterceptor(ConfIncomingInterceptor interceptor) {
    }

    public void removeConfIncomingInterceptor(ConfIncomingInterceptor interceptor) {
    }

    public void addConfListener(ConfListener listener) {
    }

    public void removeConfListener(ConfListener listener) {
    }

    public void addSessionWrapper(IConfSessionWrapper wrapper) {
    }

    public void notifySessionWrappers(IConfSession session) {
    }

    /** Makes a conference's session without calling anyone yet; an engine without a conference server fails it. */
    public void prepareCreateConf(com.alibaba.android.mozisdk.request.CreateConfRequest request, com.alibaba.android.mozisdk.utils.DDCallback<IConfSession> callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    public void closeConf(unnamed.CloseConfRequest request, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    public void createConfByRtcMode(com.alibaba.android.mozisdk.request.CreateConfRequest request, com.alibaba.android.mozisdk.utils.DDCallback<IConfSession> callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    public void activateBlankConf(IConfSession session, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        activateConf(session, callback);
    }

    public void activateConf(IConfSession session, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    public void getIdentifyVerifyUrl(String conferenceId, com.alibaba.android.mozisdk.utils.DDCallback<String> callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    public void checkJoinInfo(String conferenceId, com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel> callback) {
        unnamed.CallbackDispatcher.dispatchFailure(callback, unnamed.ConfError.create(unnamed.ConfError.CODE_UNKNOWN, "no conference server"));
    }

    public android.content.Context getContext() {
        return null;
    }

    public boolean isDeviceSupported() {
        return com.alibaba.android.mozisdk.helper.DeviceCompatHelper.isSupported();
    }

    public com.alibaba.android.mozisdk.bean.BeanContext getBeanContext() {
        return com.alibaba.android.mozisdk.bean.BeanContext.getInstance();
    }

    // session
    private final InitParam initParam = new InitParam();
    public volatile boolean logEnabled = true;

    /** The engine's start settings (the Android versions on which the file-descriptor limit is raised). */
    public InitParam getInitParam() {
        return initParam;
    }

    /** Whether the sessions' logs go to the media engine's log. */
    public boolean isLogEnabled() {
        return logEnabled;
    }

    /** Takes a new session: the session wrappers whose filter keeps it act on it. */
    public void register(IConfSession session) {
        notifySessionWrappers(session);
    }

    /** Where the engine's reports are made from (the engine's context). */
    public android.content.Context getReportContext() {
        return getContext();
    }

    /** The engine's start settings; the file-descriptor limit is raised on SDK levels min..max (none by default). */
    public static class InitParam {
        public int minOsVersionModifyFDSize;
        public int maxOsVersionModifyFDSize = -1;
    }
}
