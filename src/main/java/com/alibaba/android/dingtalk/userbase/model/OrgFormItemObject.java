/*
 * Holds one form item and carries it through an Android Parcel. The constructor reads type,
 * fieldKey, fieldName, i18n and required in the same order writeToParcel writes them, so both
 * sides must change together.
 */
package com.alibaba.android.dingtalk.userbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of an organisation's application form: a question (type 0) or a photo (type 1).
 */
public class OrgFormItemObject implements Parcelable {
    public int type;
    public String fieldKey;
    public String fieldName;
    public boolean i18n;
    public boolean required;

    public OrgFormItemObject() {
    }

    protected OrgFormItemObject(Parcel in) {
        type = in.readInt();
        fieldKey = in.readString();
        fieldName = in.readString();
        // The flags travel as ints, 1 for true and 0 for false, and any non-zero value reads back
        // as true.
        i18n = in.readInt() != 0;
        required = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(fieldKey);
        dest.writeString(fieldName);
        dest.writeInt(i18n ? 1 : 0);
        dest.writeInt(required ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrgFormItemObject> CREATOR = new Creator<OrgFormItemObject>() {
        @Override
        public OrgFormItemObject createFromParcel(Parcel in) {
            return new OrgFormItemObject(in);
        }

        @Override
        public OrgFormItemObject[] newArray(int size) {
            return new OrgFormItemObject[size];
        }
    };
}
