/*
 * Carries a playUrl and boxed Integer width and height, set by decode from tags 1, 2 and 3. A
 * width or height left unsent stays null, so unboxing it into an int throws NullPointerException.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryPlayInfo implements Marshal {
    public QueryPlayInfo() {
    }

    @FieldId(1)
    public String playUrl;
    @FieldId(2)
    public Integer width;
    @FieldId(3)
    public Integer height;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.playUrl = (String) value;
                break;
            case 2:
                this.width = (Integer) value;
                break;
            case 3:
                this.height = (Integer) value;
                break;
            default:
                break;
        }
    }
}
