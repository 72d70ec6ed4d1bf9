/*
 * Receives red-point push models registered with the sync layer under SYNC_A, "16" and 16123,
 * converts them to CardRedPointPushObject, and fans them out to listeners on the main thread. One
 * shared instance is created lazily through InstanceHolder on the first getInstance call.
 * onReceived acknowledges the batch and builds the converted list on the calling thread. It then
 * posts one runnable that passes that same list to each callback in registration order.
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

public class CardNewsRedDotHandler extends SyncDataHandler<CardRedPointPushModel> {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Iteration over a copy-on-write list walks a snapshot. A callback added while a batch is
     * being delivered does not disturb that loop and is called only for later batches.
     */
    public List<CardRedDotCallback> callbacks = new CopyOnWriteArrayList();

    public interface CardRedDotCallback {
        void onSyncDataArrived(List<CardRedPointPushObject> list);
    }

    /**
     * The holder class is initialized on first access, so the instance is built exactly once, on
     * the first getInstance call, without explicit locking.
     */
    public static class InstanceHolder {
        public static final CardNewsRedDotHandler instance = new CardNewsRedDotHandler();

        private InstanceHolder() {
        }
    }

    public static CardNewsRedDotHandler getInstance() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1525105904")) {
            return (CardNewsRedDotHandler) iSurgeon.surgeon$dispatch("-1525105904", new Object[0]);
        }
        return InstanceHolder.instance;
    }

    private CardNewsRedDotHandler() {
        super(SyncType.SYNC_A, "16", 16123, CardRedPointPushModel.class);
    }

    public void addCallback(CardRedDotCallback callback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1853112815")) {
            iSurgeon.surgeon$dispatch("-1853112815", new Object[]{this, callback});
            return;
        }
        // Null is ignored, and contains uses equals. Registering the same listener twice therefore
        // leaves one entry, which is called once per batch.
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public void onReceived(List<CardRedPointPushModel> models, SyncAck syncAck) {
        ISurgeon outerSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(outerSurgeon, "1570883299")) {
            outerSurgeon.surgeon$dispatch("1570883299", new Object[]{this, models, syncAck});
            return;
        }
        // The batch is acknowledged before conversion. Models that fromIdl turns into null still
        // count as handled.
        if (syncAck != null) {
            syncAck.success();
        }
        // An empty batch posts nothing. Example: three models with one converting to null give a
        // two-element list, and every callback receives that same list instance.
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
                    if (InstrumentAPI.support(iSurgeon, "503137996")) {
                        iSurgeon.surgeon$dispatch("503137996", new Object[]{this});
                        return;
                    }
                    for (CardRedDotCallback callback : CardNewsRedDotHandler.this.callbacks) {
                        if (callback != null) {
                            callback.onSyncDataArrived(objs);
                        }
                    }
                }
            });
        }
    }
}
