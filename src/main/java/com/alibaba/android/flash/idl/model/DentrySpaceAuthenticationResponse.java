/*
 * Returns a single spaceId under tag 1; decode keeps it and discards other tags, so spaceId is
 * null when tag 1 is absent.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class DentrySpaceAuthenticationResponse implements Marshal {
    public DentrySpaceAuthenticationResponse() {
    }

    @FieldId(1)
    public String spaceId;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.spaceId = (String) value;
                break;
            default:
                break;
        }
    }
}
