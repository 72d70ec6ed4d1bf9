package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.FaceIdModel;

/**
 * The account's face-id record.
 */
public class FaceIdObject {
    public static FaceIdObject fromIdl(FaceIdModel model) {
        return model == null ? null : new FaceIdObject();
    }
}
