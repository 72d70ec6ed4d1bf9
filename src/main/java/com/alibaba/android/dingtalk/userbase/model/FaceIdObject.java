/*
 * Turns the face-id wire model into a plain object, giving null for a null model.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.FaceIdModel;

/**
 * The account's face-id record.
 */
public class FaceIdObject {
    public boolean enabled;

    public static FaceIdObject fromIdl(FaceIdModel model) {
        if (model == null) {
            return null;
        }
        FaceIdObject object = new FaceIdObject();
        // A missing flag reads as false; the null check comes first, so unboxing never meets null.
        object.enabled = model.enabled != null && model.enabled;
        return object;
    }
}
