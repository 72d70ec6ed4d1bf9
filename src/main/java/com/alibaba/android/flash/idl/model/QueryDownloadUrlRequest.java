/*
 * Request with a uuid and a needSubTitle flag, set by decode from tags 1 and 2; other tags are
 * ignored and unset fields stay null, including the flag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryDownloadUrlRequest implements Marshal {
    public QueryDownloadUrlRequest() {
    }

    @FieldId(1)
    public String uuid;

    @FieldId(2)
    public Boolean needSubTitle;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.needSubTitle = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
