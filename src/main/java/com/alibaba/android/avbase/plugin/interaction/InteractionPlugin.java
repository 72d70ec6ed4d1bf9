package com.alibaba.android.avbase.plugin.interaction;

import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;

/** The live's interaction room (comments, praise). */
public class InteractionPlugin {
    /** A room the server has configured is an interaction room. */
    public static boolean isInteractionRoom(EnterInteractionRoomRspModel model) {
        return model != null && model.configModel != null;
    }
}
