/*
 * Holds one sentence as its words list under tag 1; decode stores the list with an unchecked cast
 * and ignores other tags.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class MinutesSentenceModel implements Marshal {
    public MinutesSentenceModel() {
    }

    @FieldId(1)
    public List<MinutesWordModel> words;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.words = (List<MinutesWordModel>) value;
                break;
            default:
                break;
        }
    }
}
