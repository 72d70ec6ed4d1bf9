/*
 * Receives red-point push models registered with the sync layer under SYNC_A, "16" and 16120,
 * converts each to CardRedPointPushObject, and delivers the batch to listeners on the main thread.
 * getInstance returns one lazily created instance held by InstanceHolder. onReceived acknowledges
 * success, builds the converted list on whatever thread delivered it, and then posts one runnable.
 * That runnable hands the same list to every registered callback in the order they were added.
 */
package com.alibaba.android.user.namecard.utils;

import com.alibaba.android.dingtalk.userbase.idl.namecard.CardRedPointPushModel;
import com.alibaba.android.dingtalk.userbase.model.CardRedPointPushObject;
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

public class CardRedDotHandler extends SyncDataHandler<CardRedPointPushModel> {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Dispatch iterates a snapshot of this copy-on-write list. Callbacks registered during a
     * delivery do not disturb the loop and are called only for later batches.
     */
    public List<CardRedDotCallback> callbacks = new CopyOnWriteArrayList();

    public interface CardRedDotCallback {
        void onSyncDataArrived(List<CardRedPointPushObject> list);
    }

    /**
     * Class initialization of the holder runs on the first getInstance call, creating the instance
     * once without explicit synchronization.
     */
    public static class InstanceHolder {
        public static final CardRedDotHandler instance = new CardRedDotHandler();

        private InstanceHolder() {
        }
    }

    public static CardRedDotHandler getInstance() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1778044464")) {
            return (CardRedDotHandler) iSurgeon.surgeon$dispatch("1778044464", new Object[0]);
        }
        return InstanceHolder.instance;
    }

    private CardRedDotHandler() {
        super(SyncType.SYNC_A, "16", 16120, CardRedPointPushModel.class);
    }

    public void addCallback(CardRedDotCallback callback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-948813071")) {
            iSurgeon.surgeon$dispatch("-948813071", new Object[]{this, callback});
            return;
        }
        // Null callbacks are dropped, and duplicates are found through equals. Adding one listener
        // twice still yields one call per batch.
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public void onReceived(List<CardRedPointPushModel> models, SyncAck syncAck) {
        ISurgeon outerSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(outerSurgeon, "725022070")) {
            outerSurgeon.surgeon$dispatch("725022070", new Object[]{this, models, syncAck});
            return;
        }
        // The acknowledgement is sent before any conversion, so the whole batch is marked
        // successful even if some models convert to null.
        if (syncAck != null) {
            syncAck.success();
        }
        // An empty batch skips both conversion and the post. Example: two models where fromIdl
        // returns null for one produce a one-element list, shared by every callback.
        if (!CollectionUtils4.isEmpty(models)) {
            final List<CardRedPointPushObject> objs = new ArrayList();
            for (CardRedPointPushModel model : models) {
                CardRedPointPushObject object = CardRedPointPushObject.fromIdl(model);
                if (object != null) {
                    objs.add(object);
                }
            }
            MainThreadHandler2.getInstance().post(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                public void run() {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "541307295")) {
                        iSurgeon.surgeon$dispatch("541307295", new Object[]{this});
                        return;
                    }
                    for (CardRedDotCallback callback : CardRedDotHandler.this.callbacks) {
                        if (callback != null) {
                            callback.onSyncDataArrived(objs);
                        }
                    }
                }
            });
        }
    }
}
