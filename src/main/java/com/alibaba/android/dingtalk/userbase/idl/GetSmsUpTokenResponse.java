/*
 * Carries an upstream token and an upstream number, using the same two field ids and types as
 * UpstreamTokenModel. decode sets them by id and ignores all others.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class GetSmsUpTokenResponse implements Marshal {
    @FieldId(1)
    public String upstreamToken;
    @FieldId(2)
    public String upstreamNumber;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.upstreamToken = (String) value;
                break;
            case 2:
                this.upstreamNumber = (String) value;
                break;
            default:
                break;
        }
    }
}
