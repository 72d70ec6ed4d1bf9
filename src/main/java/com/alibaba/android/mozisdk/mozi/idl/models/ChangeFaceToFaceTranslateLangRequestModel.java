/*
 * A request to change one subscriber's face-to-face translation language within a task. Decode
 * puts tag 1 in requestId, tag 2 in taskId and tag 3 in subscriberModel, each matching its
 * FieldId, and skips other tags.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class ChangeFaceToFaceTranslateLangRequestModel implements Marshal {
    public ChangeFaceToFaceTranslateLangRequestModel() {
    }

    @FieldId(1)
    public String requestId;
    @FieldId(2)
    public Long taskId;
    @FieldId(3)
    public FaceToFaceTranslateSubscriberModel subscriberModel;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.requestId = (String) value;
                break;
            case 2:
                this.taskId = (Long) value;
                break;
            case 3:
                // The value must already be a decoded FaceToFaceTranslateSubscriberModel; any
                // other type throws ClassCastException.
                this.subscriberModel = (FaceToFaceTranslateSubscriberModel) value;
                break;
            default:
                break;
        }
    }
}
