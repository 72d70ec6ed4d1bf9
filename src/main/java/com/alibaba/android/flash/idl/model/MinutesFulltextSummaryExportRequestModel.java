/*
 * Holds no fields; decode accepts every tag and value and keeps none of them.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesFulltextSummaryExportRequestModel implements Marshal {
    public MinutesFulltextSummaryExportRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
