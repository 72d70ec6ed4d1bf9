package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * One sign-in factor the server offers for an account.
 */
public class FidoFactorModel implements Marshal {
    @FieldId(1)
    public String factorCode;
    @FieldId(2)
    public String factorName;

    @Override
    public void decode(int fieldId, Object o) {
        switch (fieldId) {
            case 1:
                this.factorCode = (String) o;
                break;
            case 2:
                this.factorName = (String) o;
                break;
        }
    }
}
