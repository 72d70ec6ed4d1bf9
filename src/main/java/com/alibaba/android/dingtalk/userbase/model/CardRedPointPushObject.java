package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.namecard.CardRedPointPushModel;

/**
 * A name-card red-dot push: which red dot, and how many new items it counts.
 */
public class CardRedPointPushObject {
    public int type;
    public int count;

    /** Null for a null model. */
    public static CardRedPointPushObject fromIdl(CardRedPointPushModel model) {
        if (model == null) {
            return null;
        }
        CardRedPointPushObject object = new CardRedPointPushObject();
        object.type = model.type == null ? 0 : model.type;
        object.count = model.count == null ? 0 : model.count;
        return object;
    }
}
