/*
 * Carries a taskUuid under tag 1 and an Integer scope under tag 2. decode assigns whichever of
 * these tags arrives, casting the value to the field's type, and leaves the object unchanged for
 * any other tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesUpdateScopeReqModel implements Marshal {
    public MinutesUpdateScopeReqModel() {
    }

    @FieldId(1)
    public String taskUuid;
    @FieldId(2)
    public Integer scope;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.scope = (Integer) value;
                break;
            default:
                break;
        }
    }
}
