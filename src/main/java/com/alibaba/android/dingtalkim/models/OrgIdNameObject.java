package com.alibaba.android.dingtalkim.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An organisation offered for a group: its id, its name, and whether it is picked.
 */
public class OrgIdNameObject implements Parcelable {
    public long orgId;
    public String orgName;
    public boolean select;

    public OrgIdNameObject() {
    }

    public OrgIdNameObject(long orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }

    protected OrgIdNameObject(Parcel in) {
        orgId = in.readLong();
        orgName = in.readString();
        select = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeString(orgName);
        dest.writeInt(select ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return orgName;
    }

    public static final Creator<OrgIdNameObject> CREATOR = new Creator<OrgIdNameObject>() {
        @Override
        public OrgIdNameObject createFromParcel(Parcel in) {
            return new OrgIdNameObject(in);
        }

        @Override
        public OrgIdNameObject[] newArray(int size) {
            return new OrgIdNameObject[size];
        }
    };
}
