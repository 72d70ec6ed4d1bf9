package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.FaceIdInitModel;

/**
 * The answer to a face-id start.
 */
public class FaceIdInitObject {
    public static FaceIdInitObject fromIdl(FaceIdInitModel model) {
        return model == null ? null : new FaceIdInitObject();
    }
}
