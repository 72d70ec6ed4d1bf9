package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every conference session shares, whatever its media engine: the stage it is at and who is
 * told of each change, why it was made, its values beside the conference, the server's create
 * result, and the marks the engine sets on it (current, call-each).
 */
public abstract class ConfSessionImpl implements IConfSession {
    private final SessionConfig sessionConfig;
    private final String instanceUuid = UUID.randomUUID().toString();
    private final ValueExtension localExtension = new ValueExtension();
    private final ValueExtension remoteExtension = new ValueExtension();
    private final List<ConfStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private volatile ConfState state = ConfState.Init;
    private volatile ConfCause cause;
    private volatile boolean activated;
    private volatile boolean callEach;
    private CreateConfResultObject createResult;

    protected ConfSessionImpl(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    @Override
    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    @Override
    public String getInstanceUuid() {
        return instanceUuid;
    }

    @Override
    public ConfState getState() {
        return state;
    }

    /** Moves the session to the stage and tells the listeners; a move to the stage it is at tells no one. */
    public void setConfState(ConfState newState) {
        ConfState oldState = state;
        if (newState == null || oldState == newState) {
            return;
        }
        state = newState;
        DDLog.info("ConfSessionImpl", "conf " + getConfId() + " state " + oldState + " -> " + newState);
        for (ConfStateListener listener : stateListeners) {
            listener.onStateChange(oldState, newState);
        }
    }

    @Override
    public void addConfStateListener(ConfStateListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void removeConfStateListener(ConfStateListener listener) {
        stateListeners.remove(listener);
    }

    public ConfCause getCause() {
        return cause;
    }

    public void setConfCause(ConfCause cause) {
        this.cause = cause;
    }

    @Override
    public boolean isActivated() {
        return activated;
    }

    @Override
    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    @Override
    public boolean isCallEach() {
        return callEach;
    }

    public void setCallEach(boolean callEach) {
        this.callEach = callEach;
    }

    public CreateConfResultObject getCreateResult() {
        return createResult;
    }

    public void setCreateResult(CreateConfResultObject createResult) {
        this.createResult = createResult;
    }

    @Override
    public ValueExtension getLocalExtension() {
        return localExtension;
    }

    @Override
    public ValueExtension getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public String getConfId() {
        ConfInfo info = getConfInfo();
        return info == null ? null : info.getConferenceId();
    }

    /** Takes the create request the call is made from (before makeCall). */
    public abstract void prepareCall(CreateConfRequest request);

    /** Joins the media channel ahead of the user's answer (an incoming conference). */
    public abstract void joinChannel();
}
