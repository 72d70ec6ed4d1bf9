/*
 * Licence dashboard request: organisation id, board type and business. decode sets them from tags
 * 1, 2 and 3, matching the FieldId numbers, and ignores other tags.
 */
package com.alibaba.android.teleconf.sdk.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziLicenceDashboardReqModel implements Marshal {
    public MoziLicenceDashboardReqModel() {
    }

    @FieldId(1)
    public String corpId;
    @FieldId(2)
    public String boardType;
    @FieldId(3)
    public String business;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        // Each value is cast to String, so a non-string value for a known tag throws
        // ClassCastException.
        switch (tag) {
            case 1:
                this.corpId = (String) value;
                break;
            case 2:
                this.boardType = (String) value;
                break;
            case 3:
                this.business = (String) value;
                break;
            default:
                break;
        }
    }
}
