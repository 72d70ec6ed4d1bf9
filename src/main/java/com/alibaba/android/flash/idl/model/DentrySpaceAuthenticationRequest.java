/*
 * Carries a single orgId under tag 1; decode stores a Long for that tag and drops every other tag
 * without error.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class DentrySpaceAuthenticationRequest implements Marshal {
    public DentrySpaceAuthenticationRequest() {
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
