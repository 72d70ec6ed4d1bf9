/*
 * Holds an account id and its channel as decoded from the wire. Each decode call stores one field,
 * and unknown field numbers are ignored.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service: an account id and the channel it belongs to. */
public class AccountLoginModel implements Marshal {
    /**
     * The channel field keeps the raw Integer rather than this enum. value() gives the number to
     * match it against, for example 1 for EMAIL.
     */
    public enum AccountChannel {
        MOBILE(0),
        EMAIL(1);

        private final int value;

        AccountChannel(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    @FieldId(1)
    public String accountId;
    @FieldId(2)
    public Integer channel;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.accountId = (String) value;
                break;
            case 2:
                this.channel = (Integer) value;
                break;
            default:
                break;
        }
    }
}
