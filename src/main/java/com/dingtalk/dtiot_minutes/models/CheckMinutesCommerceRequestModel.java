/*
 * decode maps tag 1 to scene and tag 2 to orgId and ignores any other tag.
 */
package com.dingtalk.dtiot_minutes.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Asks whether the account may have minutes made (its paid quota).
 */
public final class CheckMinutesCommerceRequestModel implements Marshal {

    @FieldId(1)
    public String scene;

    @FieldId(2)
    public Long orgId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.scene = (String) data;
                break;
            case 2:
                // orgId must arrive as a Long; an Integer value throws ClassCastException rather
                // than widening.
                this.orgId = (Long) data;
                break;
            default:
                break;
        }
    }
}
