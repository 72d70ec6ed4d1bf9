package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.namecard.CardRoomPushModel;

/**
 * A card-exchange room push: the room and the user who joined it.
 */
public class CardRoomPushObject {
    public String roomId;
    public long uid;
    public String nick;

    /** Null for a null model or one without a room. */
    public static CardRoomPushObject fromIdl(CardRoomPushModel model) {
        if (model == null || model.roomId == null) {
            return null;
        }
        CardRoomPushObject object = new CardRoomPushObject();
        object.roomId = model.roomId;
        object.uid = model.uid == null ? 0L : model.uid;
        object.nick = model.nick;
        return object;
    }
}
