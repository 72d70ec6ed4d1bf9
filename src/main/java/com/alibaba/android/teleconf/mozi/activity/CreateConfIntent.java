package com.alibaba.android.teleconf.mozi.activity;

import android.os.IInterface;

import com.alibaba.android.mozisdk.conf.ConfPreset;

import java.io.Serializable;
import java.util.List;

/**
 * What the create screen is opened with: the kind of conference, whom to call and where it starts from.
 */
public class CreateConfIntent implements Serializable, android.os.Parcelable {
    public String confType;
    public String bizType;
    public String confTitle;
    public String callerNick;
    public List<Long> calleeList;
    public String extInfo;
    public String fromCid;
    public boolean fromSecurityGroup;
    public String lastRoomId;
    public int autoInviteMode;
    public boolean needPreCreate;
    public String rtcMode;
    public String startSource;
    /** How to enter the conference; it stays in this process. */
    public transient ConfPreset confPreset;
    /** Told the create result across processes; it stays in this process. */
    public transient IInterface createCallback;

    // teleconf plugin: classroom and custom conferences
    /** The media a classroom opens with (its id and file type), and the room the conference is held in. */
    public String mediaId;
    public String mediaFileType;
    public String room;

    // create page
    @Override
    public int describeContents() {
        return 0;
    }

    /** Written whole, as Serializable (the transient preset and callback stay behind). */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<CreateConfIntent> CREATOR = new Creator<CreateConfIntent>() {
        @Override
        public CreateConfIntent createFromParcel(android.os.Parcel source) {
            return (CreateConfIntent) source.readSerializable();
        }

        @Override
        public CreateConfIntent[] newArray(int size) {
            return new CreateConfIntent[size];
        }
    };
}
