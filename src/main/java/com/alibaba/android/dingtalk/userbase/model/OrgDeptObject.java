package com.alibaba.android.dingtalk.userbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A department of an organisation, as pickers pass it between pages. */
public class OrgDeptObject implements Parcelable {
    public long orgId;
    public long deptId;
    public String deptName;

    public OrgDeptObject() {
    }

    protected OrgDeptObject(Parcel in) {
        orgId = in.readLong();
        deptId = in.readLong();
        deptName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(orgId);
        out.writeLong(deptId);
        out.writeString(deptName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrgDeptObject> CREATOR = new Creator<OrgDeptObject>() {
        @Override
        public OrgDeptObject createFromParcel(Parcel in) {
            return new OrgDeptObject(in);
        }

        @Override
        public OrgDeptObject[] newArray(int size) {
            return new OrgDeptObject[size];
        }
    };
}
