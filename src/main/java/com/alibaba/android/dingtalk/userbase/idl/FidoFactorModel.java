/*
 * Describes one factor by a code and a display name, and is the element type of
 * FactorResultModel.factors. decode sets each String by field id and ignores any other id.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class FidoFactorModel implements Marshal {
    @FieldId(1)
    public String factorCode;
    @FieldId(2)
    public String factorName;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.factorCode = (String) value;
                break;
            case 2:
                this.factorName = (String) value;
                break;
            default:
                break;
        }
    }
}
