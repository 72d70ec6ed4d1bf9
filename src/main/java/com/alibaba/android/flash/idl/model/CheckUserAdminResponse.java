/*
 * Holds isAdmin and adminNickName under tags 1 and 2; decode fills each from its own tag and
 * ignores any other.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class CheckUserAdminResponse implements Marshal {
    public CheckUserAdminResponse() {
    }

    @FieldId(1)
    public Boolean isAdmin;
    @FieldId(2)
    public String adminNickName;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                // isAdmin is a boxed Boolean, so it stays null, not false, until tag 1 arrives.
                this.isAdmin = (Boolean) value;
                break;
            case 2:
                this.adminNickName = (String) value;
                break;
            default:
                break;
        }
    }
}
