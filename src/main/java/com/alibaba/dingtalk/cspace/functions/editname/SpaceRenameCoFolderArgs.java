/*
 * Carries a co-folder's conversation id and current name between screens as a Parcelable.
 */
package com.alibaba.dingtalk.cspace.functions.editname;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The co-folder to rename: its conversation id and current name.
 */
public class SpaceRenameCoFolderArgs implements Parcelable {
    public String coFolderConvId;
    public String coFolderName;

    public SpaceRenameCoFolderArgs(String coFolderConvId, String coFolderName) {
        this.coFolderConvId = coFolderConvId;
        this.coFolderName = coFolderName;
    }

    public static SpaceRenameCoFolderArgs fix(SpaceRenameCoFolderArgs args) {
        // A null args becomes an instance with both fields null, so callers never get null back.
        return args != null ? args : new SpaceRenameCoFolderArgs(null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match createFromParcel, which reads the id and then the name into the
        // constructor.
        out.writeString(coFolderConvId);
        out.writeString(coFolderName);
    }

    public static final Creator<SpaceRenameCoFolderArgs> CREATOR = new Creator<SpaceRenameCoFolderArgs>() {
        @Override
        public SpaceRenameCoFolderArgs createFromParcel(Parcel in) {
            return new SpaceRenameCoFolderArgs(in.readString(), in.readString());
        }

        @Override
        public SpaceRenameCoFolderArgs[] newArray(int size) {
            return new SpaceRenameCoFolderArgs[size];
        }
    };
}
