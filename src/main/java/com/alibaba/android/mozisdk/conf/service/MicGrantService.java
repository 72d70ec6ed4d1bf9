/*
 * Turns changes to the local member's remote "mic_granted" value into mic state updates. attach
 * stores the session and then registers this object as a value listener on the self member's
 * remote extension. onValueChange acts on that key only while the conference is running, and
 * onDestroy removes the listener again. The session field is shared by all three paths, and each
 * of them checks it for null first.
 */
package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfStateReason;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;

import unnamed.BaseConfService;
import unnamed.MemberMicUtils;
import unnamed.MicStateHelper;

/**
 * 麦克风权限响应服务。
 */
@ServiceEngineRestrict(value = ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(value = ServiceLoadRestrict.LoadScope.PRE)
public class MicGrantService extends BaseConfService implements ValueExtension.ValueListener {
    /**
     * Set only in attach, so before attach the listener is never registered and value callbacks
     * return at once.
     */
    public IConfSession session;

    @Override
    public void attach(@NonNull Context context, @NonNull IConfSession session) {
        super.attach(context, session);
        // Must come before registerListener, which reads this field and would skip registration if
        // it were still null.
        setSession(session);

        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each link is checked because the self member or its remote extension may be absent, in
        // which case nothing is removed.
        if (session != null && session.getSelf() != null && session.getSelf().getRemoteExtension() != null) {
            session.getSelf().getRemoteExtension().removeValueListener(this);
        }
    }

    @Override
    public void onValueChange(String key, String value) {
        if (session == null) {
            return;
        }
        if ("mic_granted".equals(key)) {
            // A grant change that arrives outside the Running state is dropped, not queued, so
            // this listener never applies it later.
            if (session.getState() != IConfSession.ConfState.Running) {
                return;
            }
            // The decision reads the self member's current grant through MemberMicUtils rather
            // than the value argument; both branches tag the update with the Mic_Host cause.
            if (MemberMicUtils.isMicGranted(session.getSelf())) {
                MicStateHelper.updateMic(session, true, new ConfStateReason(ConfMember.StateCause.Mic_Host));
            } else {
                MicStateHelper.updateMic(session, false, new ConfStateReason(ConfMember.StateCause.Mic_Host));
            }
        }
    }

    public final void registerListener() {
        if (session != null && session.getSelf() != null && session.getSelf().getRemoteExtension() != null) {
            session.getSelf().getRemoteExtension().addValueListener(this);
        }
    }

    public final void setSession(@NonNull IConfSession session) {
        this.session = session;
    }
}
