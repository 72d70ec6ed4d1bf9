/*
 * Request model for queryUserMinutesLicense in FlashMinutesCommerceLwpService. decode accepts only
 * tag 1, casting it to the String requestId, and drops any other tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryUserMinutesLicenseRequestModel implements Marshal {
    public QueryUserMinutesLicenseRequestModel() {
    }

    @FieldId(1)
    public String requestId;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.requestId = (String) value;
        }
    }
}
