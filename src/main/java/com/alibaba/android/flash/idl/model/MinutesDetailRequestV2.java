/*
 * Carries uuid and the enableMinutesDetailTab flag under tags 1 and 2; decode sets each one and
 * skips other tags.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesDetailRequestV2 implements Marshal {
    public MinutesDetailRequestV2() {
    }

    @FieldId(1)
    public String uuid;
    @FieldId(2)
    public Boolean enableMinutesDetailTab;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                // The flag is a boxed Boolean, so it stays null when tag 2 is absent, which
                // differs from an explicit false.
                this.enableMinutesDetailTab = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
