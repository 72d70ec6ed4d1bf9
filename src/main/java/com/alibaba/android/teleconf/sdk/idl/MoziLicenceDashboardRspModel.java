/*
 * Licence dashboard response: a title, a link to open, and light and dark icon addresses. decode
 * sets them from tags 1 to 4, matching each field's FieldId; unknown tags leave the model
 * unchanged.
 */
package com.alibaba.android.teleconf.sdk.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziLicenceDashboardRspModel implements Marshal {
    public MoziLicenceDashboardRspModel() {
    }

    @FieldId(1)
    public String title;
    @FieldId(2)
    public String jumpUrl;
    @FieldId(3)
    public String iconLightUrl;
    @FieldId(4)
    public String iconDarkUrl;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        // Values are cast straight to String.
        switch (tag) {
            case 1:
                this.title = (String) value;
                break;
            case 2:
                this.jumpUrl = (String) value;
                break;
            case 3:
                this.iconLightUrl = (String) value;
                break;
            case 4:
                this.iconDarkUrl = (String) value;
                break;
            default:
                break;
        }
    }
}
