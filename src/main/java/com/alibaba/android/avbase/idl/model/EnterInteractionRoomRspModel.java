/*
 * A room answer; a non-null configModel is what marks the room as an interaction room.
 */
package com.alibaba.android.avbase.idl.model;

public class EnterInteractionRoomRspModel {
    public InteractionConfigModel configModel;
}
