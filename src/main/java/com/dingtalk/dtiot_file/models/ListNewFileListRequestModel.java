/*
 * Holds a page size, a device id and a syncFileVersion string along with the usual account and
 * request identifiers, all set by decode from tags 1 to 6.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class ListNewFileListRequestModel implements Marshal {
    public ListNewFileListRequestModel() {
    }

    @FieldId(1)
    public Integer accountType;
    @FieldId(2)
    public String accountId;
    @FieldId(3)
    public String requestId;
    @FieldId(4)
    public Integer pageSize;
    @FieldId(5)
    public Long deviceId;
    @FieldId(6)
    public String syncFileVersion;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.accountType = (Integer) value;
                break;
            case 2:
                this.accountId = (String) value;
                break;
            case 3:
                this.requestId = (String) value;
                break;
            case 4:
                // pageSize is a boxed Integer taken as given; no bound, zero or negative check is
                // made here, and it stays null if tag 4 never arrives.
                this.pageSize = (Integer) value;
                break;
            case 5:
                this.deviceId = (Long) value;
                break;
            case 6:
                this.syncFileVersion = (String) value;
                break;
            default:
                break;
        }
    }
}
