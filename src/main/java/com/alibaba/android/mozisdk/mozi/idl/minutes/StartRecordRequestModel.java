/*
 * A request to start recording a minutes task, with translation options and the face-to-face
 * languages for each subscriber. Decode maps tags 1 to 5 onto the fields with the same FieldId and
 * ignores other tags.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class StartRecordRequestModel implements Marshal {
    public StartRecordRequestModel() {
    }

    @FieldId(1)
    public Long taskId;
    @FieldId(2)
    public String translateLang;
    @FieldId(3)
    public Boolean enableBilingual;
    @FieldId(4)
    public boolean enableFaceToFaceTranslate;
    @FieldId(5)
    public java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.FaceToFaceTranslateSubscriberModel> subscriberModels;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskId = (Long) value;
                break;
            case 2:
                this.translateLang = (String) value;
                break;
            case 3:
                this.enableBilingual = (Boolean) value;
                break;
            case 4:
                // Tag 4 is unboxed into a primitive, so a null value throws here, while tag 3's
                // Boolean field can stay null.
                this.enableFaceToFaceTranslate = (Boolean) value;
                break;
            case 5:
                // The raw cast does not check the elements, so an element of the wrong type throws
                // ClassCastException only when it is read as a subscriber model.
                this.subscriberModels = (java.util.List) value;
                break;
            default:
                break;
        }
    }
}
