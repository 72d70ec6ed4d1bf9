/*
 * Carries dentryId, spaceId, orgId and scene under tags 1 to 4; decode writes one field per call,
 * so a field whose tag never arrives stays null.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class DentryCreateRequest implements Marshal {
    public DentryCreateRequest() {
    }

    @FieldId(1)
    public String dentryId;
    @FieldId(2)
    public String spaceId;
    @FieldId(3)
    public Long orgId;
    @FieldId(4)
    public String scene;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.dentryId = (String) value;
                break;
            case 2:
                this.spaceId = (String) value;
                break;
            case 3:
                // orgId is the only number here, and it must arrive as a Long because the cast
                // does not widen an Integer.
                this.orgId = (Long) value;
                break;
            case 4:
                this.scene = (String) value;
                break;
            default:
                break;
        }
    }
}
