/*
 * Response of FlashMinutesCommerceLwp.reportScreenUpper; having no fields, its decode discards
 * every tag and value.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class ReportScreenUpperResponseModel implements Marshal {
    public ReportScreenUpperResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
