/*
 * Advert content request naming a resource type and a business. decode maps tags 1 and 2 onto
 * them, following their FieldId numbers, and skips other tags.
 */
package com.alibaba.android.teleconf.sdk.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class AdContentReqModel implements Marshal {
    public AdContentReqModel() {
    }

    @FieldId(1)
    public String resourceType;
    @FieldId(2)
    public String business;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        // Each value is cast to String.
        switch (tag) {
            case 1:
                this.resourceType = (String) value;
                break;
            case 2:
                this.business = (String) value;
                break;
            default:
                break;
        }
    }
}
