/*
 * Receives card-room push models registered with the sync layer under SYNC_A, "16" and 16122,
 * converts them to CardRoomPushObject, and passes each batch to listeners on the main thread.
 * getInstance returns the instance held by InstanceHolder, built on first access. The constructor
 * is public, though, so other instances with their own callback lists can also be built. Listeners
 * join and leave through addCallback and removeCallback. onReceived acknowledges the batch,
 * converts it on the calling thread, and posts one runnable that hands the same list to each
 * listener in registration order.
 */
package com.alibaba.android.user.namecard.utils;

import com.alibaba.android.dingtalk.userbase.idl.namecard.CardRoomPushModel;
import com.alibaba.android.dingtalk.userbase.model.CardRoomPushObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;
import com.alibaba.wukong.sync.SyncType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CollectionUtils4;
import unnamed.MainThreadHandler2;

public class ExchangeCardHandler extends SyncDataHandler<CardRoomPushModel> {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Being copy-on-write, the list lets the dispatch loop walk a snapshot. A callback added or
     * removed during delivery does not disturb the batch in flight and takes effect from the next
     * one.
     */
    public List<ExchangeCardCallback> callbacks = new CopyOnWriteArrayList();

    public interface ExchangeCardCallback {
        void onSyncDataArrived(List<CardRoomPushObject> list);
    }

    /**
     * The holder's static field is initialized when the holder class is first used, which is the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static final ExchangeCardHandler instance = new ExchangeCardHandler();

        private InstanceHolder() {
        }
    }

    public static ExchangeCardHandler getInstance() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-787166640")) {
            return (ExchangeCardHandler) iSurgeon.surgeon$dispatch("-787166640", new Object[0]);
        }
        return InstanceHolder.instance;
    }

    public ExchangeCardHandler() {
        super(SyncType.SYNC_A, "16", 16122, CardRoomPushModel.class);
    }

    public void addCallback(ExchangeCardCallback callback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1291818362")) {
            iSurgeon.surgeon$dispatch("-1291818362", new Object[]{this, callback});
            return;
        }
        // Null is ignored, and contains checks equals. A listener added twice is stored once and
        // called once per batch.
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public void removeCallback(ExchangeCardCallback callback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "871128013")) {
            iSurgeon.surgeon$dispatch("871128013", new Object[]{this, callback});
            return;
        }
        // remove matches by equals and does nothing when the listener was never added. Because
        // dispatch iterates a snapshot, a listener removed during delivery may still receive that
        // batch.
        if (callback != null) {
            this.callbacks.remove(callback);
        }
    }

    public void onReceived(List<CardRoomPushModel> models, SyncAck syncAck) {
        ISurgeon outerSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(outerSurgeon, "-204919765")) {
            outerSurgeon.surgeon$dispatch("-204919765", new Object[]{this, models, syncAck});
            return;
        }
        // Success is acknowledged before conversion, so models that fromIdl maps to null are still
        // counted as handled.
        if (syncAck != null) {
            syncAck.success();
        }
        // Nothing is posted for an empty batch. Example: four models where one converts to null
        // give three objects, and every callback gets that same three-element list.
        if (!CollectionUtils4.isEmpty(models)) {
            final List<CardRoomPushObject> objs = new ArrayList();
            for (CardRoomPushModel model : models) {
                CardRoomPushObject object = CardRoomPushObject.fromIdl(model);
                if (object != null) {
                    objs.add(object);
                }
            }
            MainThreadHandler2.getInstance().post(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                public void run() {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "792392212")) {
                        iSurgeon.surgeon$dispatch("792392212", new Object[]{this});
                        return;
                    }
                    for (ExchangeCardCallback callback : ExchangeCardHandler.this.callbacks) {
                        if (callback != null) {
                            callback.onSyncDataArrived(objs);
                        }
                    }
                }
            });
        }
    }
}
