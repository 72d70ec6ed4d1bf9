/*
 * Pairs a subscriber with the language translated for them. Decode stores tag 1 as subscriber and
 * tag 2 as translateLang, per their FieldIds. StartRecordRequestModel and
 * ChangeFaceToFaceTranslateLangRequestModel both carry this model.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class FaceToFaceTranslateSubscriberModel implements Marshal {
    public FaceToFaceTranslateSubscriberModel() {
    }

    @FieldId(1)
    public String subscriber;
    @FieldId(2)
    public String translateLang;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.subscriber = (String) value;
                break;
            case 2:
                this.translateLang = (String) value;
                break;
            default:
                break;
        }
    }
}
