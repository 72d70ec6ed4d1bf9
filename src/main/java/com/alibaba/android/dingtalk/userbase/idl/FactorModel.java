/*
 * Names an account by its id, a history id and an account type. decode sets one field per call,
 * and calling it twice with the same id keeps only the later value.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class FactorModel implements Marshal {
    @FieldId(1)
    public String accountId;
    @FieldId(2)
    public Long historyId;
    @FieldId(3)
    public Integer accountType;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.accountId = (String) value;
                break;
            case 2:
                // historyId is a Long while accountType is an Integer, so if a sender swaps those
                // wire types both casts throw.
                this.historyId = (Long) value;
                break;
            case 3:
                this.accountType = (Integer) value;
                break;
            default:
                break;
        }
    }
}
