/*
 * Holds an approval process's name, icon URL and mobile URL as decoded from the wire. Each decode
 * call stores one value by its FieldId number, and numbers other than 1 to 3 are ignored.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the approval-flow service: an approval process tied to attendance. */
public class AFlowProcessExtModel implements Marshal {
    @FieldId(1)
    public String name;
    @FieldId(2)
    public String iconUrl;
    @FieldId(3)
    public String mobileUrl;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.name = (String) value;
                break;
            case 2:
                this.iconUrl = (String) value;
                break;
            case 3:
                this.mobileUrl = (String) value;
                break;
            default:
                break;
        }
    }
}
