/*
 * Returns the paragraphs as itemList under tag 1; decode stores the list as given and ignores
 * other tags.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class MinutesParagraphResponseModel implements Marshal {
    public MinutesParagraphResponseModel() {
    }

    @FieldId(1)
    public List<MinutesParagraphModel> itemList;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                // The cast is unchecked, so elements are not verified to be MinutesParagraphModel
                // here.
                this.itemList = (List<MinutesParagraphModel>) value;
                break;
            default:
                break;
        }
    }
}
