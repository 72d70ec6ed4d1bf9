// Stands in for the carrier one-tap sign-in SDK's answer: the SIM's masked number and the carrier's agreement.
package com.alibaba.dingtalk.android.phoneauth.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginPhoneInfoObject implements Parcelable {
    private final String phoneNumber;
    private final String protocolName;
    private final String protocolUrl;

    public LoginPhoneInfoObject(String phoneNumber, String protocolName, String protocolUrl) {
        this.phoneNumber = phoneNumber;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(protocolName);
        dest.writeString(protocolUrl);
    }

    public static final Creator<LoginPhoneInfoObject> CREATOR = new Creator<LoginPhoneInfoObject>() {
        @Override
        public LoginPhoneInfoObject createFromParcel(Parcel in) {
            return new LoginPhoneInfoObject(in.readString(), in.readString(), in.readString());
        }

        @Override
        public LoginPhoneInfoObject[] newArray(int size) {
            return new LoginPhoneInfoObject[size];
        }
    };
}
