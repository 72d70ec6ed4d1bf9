/*
 * Carries one orgId under tag 1; decode casts the value to Long and ignores all other tags.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class GetScreenInfoRequestModel implements Marshal {
    public GetScreenInfoRequestModel() {
    }

    @FieldId(1)
    public Long orgId;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.orgId = (Long) value;
                break;
            default:
                break;
        }
    }
}
