/*
 * Holds one message recipient, tagged by which constructor built it, and carries it through a
 * Parcel. writeToParcel writes the type's ordinal, then either the contact as a Parcelable or the
 * wrapped SDK Conversation as a Serializable. The Parcel constructor reads them back in the same
 * order. A group comes back as a new DingtalkConversation built from that conversation, so only
 * what its constructor derives is restored.
 */
package com.alibaba.android.dingtalkim.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.wukong.im.Conversation;

/**
 * One recipient picked for a message: a contact (UserIdentityObject) or a group
 * (DingtalkConversation).
 */
public class MessageRecipientDataObject implements Parcelable {

    public enum MessageDataType {
        CONTACT,
        GROUP_CONVERSATION
    }

    private final MessageDataType type;
    private final Object data;

    public MessageRecipientDataObject(UserIdentityObject contact) {
        this.type = MessageDataType.CONTACT;
        this.data = contact;
    }

    public MessageRecipientDataObject(DingtalkConversation group) {
        this.type = MessageDataType.GROUP_CONVERSATION;
        this.data = group;
    }

    protected MessageRecipientDataObject(Parcel in) {
        // The ordinal is used as an index into values(), so writer and reader must share the
        // enum's order.
        type = MessageDataType.values()[in.readInt()];
        if (type == MessageDataType.CONTACT) {
            data = in.readParcelable(UserIdentityObject.class.getClassLoader());
        } else {
            // Only the title, cid and local extras the constructor derives come back. mExtension
            // is not carried.
            data = new DingtalkConversation((Conversation) in.readSerializable());
        }
    }

    public MessageDataType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type goes first so the reader knows which branch to take for the data.
        dest.writeInt(type.ordinal());
        if (type == MessageDataType.CONTACT) {
            dest.writeParcelable((UserIdentityObject) data, flags);
        } else {
            // Only the inner Conversation is written; the wrapper's own fields are left behind.
            dest.writeSerializable(((DingtalkConversation) data).mConversation);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageRecipientDataObject> CREATOR = new Creator<MessageRecipientDataObject>() {
        @Override
        public MessageRecipientDataObject createFromParcel(Parcel in) {
            return new MessageRecipientDataObject(in);
        }

        @Override
        public MessageRecipientDataObject[] newArray(int size) {
            return new MessageRecipientDataObject[size];
        }
    };
}
