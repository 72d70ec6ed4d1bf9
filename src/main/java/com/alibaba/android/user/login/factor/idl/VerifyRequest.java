/*
 * Holds the five string fields of a verification request and fills them one at a time from decoded
 * values, each field keyed by the number in its FieldId annotation.
 */
package com.alibaba.android.user.login.factor.idl;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public class VerifyRequest implements Marshal {
    /**
     * Each instrumented method checks this flag first and, when InstrumentAPI reports support for
     * that method's key, hands the call to surgeon$dispatch instead of running its body.
     */
    private static transient ISurgeon $surgeonFlag;
    @FieldId(1)
    public String clientId;
    @FieldId(2)
    public String verifyId;
    @FieldId(3)
    public String securityInfo;
    @FieldId(4)
    public String factorCode;
    @FieldId(5)
    public String token;

    @Override
    public void decode(int fieldId, Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-169951379")) {
            surgeon.surgeon$dispatch("-169951379", new Object[]{this, fieldId, o});
            return;
        }

        // The value is cast to String, so a non-string value for ids 1 to 5 throws
        // ClassCastException; any other id is ignored and leaves every field unchanged.
        switch (fieldId) {
            case 1:
                this.clientId = (String) o;
                break;
            case 2:
                this.verifyId = (String) o;
                break;
            case 3:
                this.securityInfo = (String) o;
                break;
            case 4:
                this.factorCode = (String) o;
                break;
            case 5:
                this.token = (String) o;
                break;
        }


    }
}
