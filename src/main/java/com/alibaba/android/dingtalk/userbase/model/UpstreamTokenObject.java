/*
 * Builds the upstream-SMS token object from either of two wire shapes, the token model or the
 * SMS-up token response. Both copy the token text and the target number, and each gives null for
 * null input.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.GetSmsUpTokenResponse;
import com.alibaba.android.dingtalk.userbase.idl.UpstreamTokenModel;

/**
 * An upstream-SMS token: the text to send, the number to send it to, and the sender's number.
 */
public class UpstreamTokenObject {
    public String upstreamToken;
    public String upstreamNumber;
    public String yourPhoneNumber;

    public static UpstreamTokenObject fromIdl(UpstreamTokenModel model) {
        if (model == null) {
            return null;
        }
        UpstreamTokenObject object = new UpstreamTokenObject();
        object.upstreamToken = model.upstreamToken;
        object.upstreamNumber = model.upstreamNumber;
        return object;
    }

    /**
     * Maps the SMS-up token response the same way fromIdl maps the token model.
     */
    public static UpstreamTokenObject fromSmsUpIdl(GetSmsUpTokenResponse response) {
        if (response == null) {
            return null;
        }
        UpstreamTokenObject object = new UpstreamTokenObject();
        object.upstreamToken = response.upstreamToken;
        object.upstreamNumber = response.upstreamNumber;
        return object;
    }
}
