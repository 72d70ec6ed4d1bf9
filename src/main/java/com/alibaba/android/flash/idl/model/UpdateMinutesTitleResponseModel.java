/*
 * Response with a Boolean success flag from tag 1 and a title string from tag 2. success is null
 * when tag 1 never arrives, so testing it as a plain boolean throws NullPointerException.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class UpdateMinutesTitleResponseModel implements Marshal {
    public UpdateMinutesTitleResponseModel() {
    }

    @FieldId(1)
    public Boolean success;

    @FieldId(2)
    public String title;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.success = (Boolean) value;
                break;
            case 2:
                this.title = (String) value;
                break;
            default:
                break;
        }
    }
}
