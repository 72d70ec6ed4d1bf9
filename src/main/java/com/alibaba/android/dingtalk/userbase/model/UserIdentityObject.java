package com.alibaba.android.dingtalk.userbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Who a user is, as passed between pages: uid, nick, display name, avatar media id and mobile number. */
public class UserIdentityObject implements Parcelable {
    public long uid;
    public String nick;
    public String displayName;
    public String mediaId;
    public String mobile;
    public String workMobile;
    /** Where the identity came from (a source code). */
    public int source;
    public boolean isDingSimCard;

    public UserIdentityObject() {
    }

    protected UserIdentityObject(Parcel in) {
        uid = in.readLong();
        nick = in.readString();
        displayName = in.readString();
        mediaId = in.readString();
        mobile = in.readString();
        workMobile = in.readString();
        source = in.readInt();
        isDingSimCard = in.readInt() != 0;
    }

    /** The identity of a profile (null for none); the alias, when set, is the display name; the mobile is a fetched profile's. */
    public static UserIdentityObject getUserIdentityObject(UserProfileObject profile) {
        if (profile == null) {
            return null;
        }
        UserIdentityObject o = new UserIdentityObject();
        o.uid = profile.uid;
        o.nick = profile.nick;
        o.displayName = profile.alias != null && !profile.alias.isEmpty() ? profile.alias : profile.nick;
        o.mediaId = profile.avatarMediaId;
        if (profile instanceof UserProfileExtensionObject) {
            o.mobile = ((UserProfileExtensionObject) profile).mobile;
        }
        return o;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(displayName);
        dest.writeString(mediaId);
        dest.writeString(mobile);
        dest.writeString(workMobile);
        dest.writeInt(source);
        dest.writeInt(isDingSimCard ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserIdentityObject> CREATOR = new Creator<UserIdentityObject>() {
        @Override
        public UserIdentityObject createFromParcel(Parcel in) {
            return new UserIdentityObject(in);
        }

        @Override
        public UserIdentityObject[] newArray(int size) {
            return new UserIdentityObject[size];
        }
    };
}
