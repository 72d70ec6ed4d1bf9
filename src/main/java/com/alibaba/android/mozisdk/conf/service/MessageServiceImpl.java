/*
 * Hears the conference push dispatcher's events and passes the system messages for this session's
 * conference to every registered listener. It joins the dispatcher when initSession runs and
 * leaves it in onDestroy, so the two calls must be paired, or the process-wide dispatcher keeps
 * calling this service.
 */
package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseConfService;
import unnamed.NumberParser;
import unnamed.StringUtils4;
import unnamed.SystemMessage;

/**
 * Hears the conference server's system-message pushes and hands those sent to the session's conference
 * to the listeners registered with it.
 */
public class MessageServiceImpl extends BaseConfService implements MessageService, ConfPushEventDispatcher.ConfPushEventHandler {
    /**
     * Copy-on-write, so a listener may be added or removed while a push is being handed out;
     * adding the same listener twice is ignored.
     */
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void initSession(Context context, IConfSession confSession) {
        super.initSession(context, confSession);
        ConfPushEventDispatcher.getInstance().addPushEventHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfPushEventDispatcher.getInstance().removePushEventHandler(this);
        // Listeners are dropped after leaving the dispatcher, so no later push reaches them.
        listeners.clear();
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPushEvent(ConfPushEvent event) {
        // Only system-message pushes whose conference id matches the session's are handled; with
        // no session, every push is dropped.
        if (event instanceof ConfPushEvent.ConfSystemMsgPushEvent && getSession() != null
                && StringUtils4.isEqual(((ConfPushEvent.ConfSystemMsgPushEvent) event).confId, getSession().getConfId())) {
            ConfPushEvent.ConfSystemMsgPushEvent push = (ConfPushEvent.ConfSystemMsgPushEvent) event;
            // The push's type text is parsed to an int by NumberParser. One message object is
            // built and shared by all listeners.
            SystemMessage message = new SystemMessage(NumberParser.parseInt(push.model.type), push.model.msg);
            for (MessageListener listener : listeners) {
                listener.onSystemMessage(message);
            }
        }
    }
}
