/*
 * Carries the space id, parent path and auth flag of a folder to be created between screens as a
 * Parcelable; fix fills in defaults before use.
 */
package com.alibaba.dingtalk.cspace.functions.editname;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a new folder goes: the space, the parent path and the caller's auth flag.
 */
public class SpaceCreateFolderArgs implements Parcelable {
    public String spaceId;
    public String parentPath;
    public String authFlag;

    public SpaceCreateFolderArgs(String spaceId, String parentPath, String authFlag) {
        this.spaceId = spaceId;
        this.parentPath = parentPath;
        this.authFlag = authFlag;
    }

    /**
     * Null args or a missing parent path mean the space root "/".
     */
    public static SpaceCreateFolderArgs fix(SpaceCreateFolderArgs args) {
        // fix changes and returns the given object rather than a copy. For example, a parentPath
        // of "" becomes "/". A null args becomes a new instance with a null space id and auth
        // flag.
        if (args == null) {
            args = new SpaceCreateFolderArgs(null, null, null);
        }
        if (args.parentPath == null || args.parentPath.isEmpty()) {
            args.parentPath = "/";
        }
        return args;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written in the order spaceId, parentPath, authFlag. createFromParcel reads them back in
        // the same order through the constructor arguments, which Java evaluates left to right.
        out.writeString(spaceId);
        out.writeString(parentPath);
        out.writeString(authFlag);
    }

    public static final Creator<SpaceCreateFolderArgs> CREATOR = new Creator<SpaceCreateFolderArgs>() {
        @Override
        public SpaceCreateFolderArgs createFromParcel(Parcel in) {
            return new SpaceCreateFolderArgs(in.readString(), in.readString(), in.readString());
        }

        @Override
        public SpaceCreateFolderArgs[] newArray(int size) {
            return new SpaceCreateFolderArgs[size];
        }
    };
}
