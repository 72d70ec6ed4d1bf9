/*
 * Reports a count as a boxed Integer under tag 1, so it reads null rather than zero until decode
 * receives that tag.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Wire model of the device service.
 */
public final class BatchUpdateFileToGroupResultModel implements Marshal {

    @FieldId(1)
    public Integer successCount;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.successCount = (Integer) data;
                break;
            default:
                break;
        }
    }
}
