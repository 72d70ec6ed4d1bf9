/*
 * decode keeps tag 1 as enableBook. Without that tag the field stays null, so unboxing it to
 * boolean would throw NullPointerException.
 */
package com.dingtalk.dtiot_minutes.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Whether the account may have minutes made.
 */
public final class CheckMinutesCommerceResponseModel implements Marshal {

    @FieldId(1)
    public Boolean enableBook;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.enableBook = (Boolean) data;
                break;
            default:
                break;
        }
    }
}
