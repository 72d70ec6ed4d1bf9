/*
 * Holds one department and moves it three ways: to its IDL wire model, from it, and through an
 * Android Parcel. The parcel constructor reads orgId, deptId, deptName and memberCount in the same
 * order writeToParcel writes them, so the two must change together. CREATOR is how Android
 * rebuilds the object from a Parcel.
 */
package com.alibaba.android.dingtalk.userbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.dingtalk.userbase.idl.OrgDeptModel;

/**
 * A department of an organisation: its name and how many members it has.
 */
public class OrgDeptObject implements Parcelable, java.io.Serializable {
    public long orgId;
    public long deptId;
    public String deptName;
    public int memberCount;

    public OrgDeptObject() {
    }

    protected OrgDeptObject(Parcel in) {
        orgId = in.readLong();
        deptId = in.readLong();
        deptName = in.readString();
        memberCount = in.readInt();
    }

    /**
     * Every numeric field is copied from a primitive, so the model never gets a null count or id;
     * an unset field is sent as 0.
     */
    public OrgDeptModel toIDLModel() {
        OrgDeptModel model = new OrgDeptModel();
        model.orgId = orgId;
        model.deptId = deptId;
        model.deptName = deptName;
        model.memberCount = memberCount;
        return model;
    }

    /**
     * A null model gives null. Missing numeric fields become 0, and deptName is kept as sent,
     * which may be null.
     */
    public static OrgDeptObject fromIDLModel(OrgDeptModel model) {
        if (model == null) {
            return null;
        }
        OrgDeptObject dept = new OrgDeptObject();
        dept.orgId = model.orgId == null ? 0L : model.orgId;
        dept.deptId = model.deptId == null ? 0L : model.deptId;
        dept.deptName = model.deptName;
        dept.memberCount = model.memberCount == null ? 0 : model.memberCount;
        return dept;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeLong(deptId);
        dest.writeString(deptName);
        dest.writeInt(memberCount);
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
