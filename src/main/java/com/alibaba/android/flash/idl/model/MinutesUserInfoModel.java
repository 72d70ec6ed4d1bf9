/*
 * Carries a uid and a nick string, set by decode from tags 1 and 2 to match their @FieldId; other
 * tags are ignored and unsent fields stay null.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesUserInfoModel implements Marshal {
    public MinutesUserInfoModel() {
    }

    @FieldId(1)
    public String uid;
    @FieldId(2)
    public String nick;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.uid = (String) value;
                break;
            case 2:
                this.nick = (String) value;
                break;
            default:
                break;
        }
    }
}
