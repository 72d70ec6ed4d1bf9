/*
 * Has no fields to fill, so its decode takes any tag and value and stores nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesFulltextSummaryExportResponseModel implements Marshal {
    public MinutesFulltextSummaryExportResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
