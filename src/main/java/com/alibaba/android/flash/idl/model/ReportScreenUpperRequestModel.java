/*
 * Request for FlashMinutesCommerceLwp.reportScreenUpper; it has no fields and decode ignores all
 * input.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class ReportScreenUpperRequestModel implements Marshal {
    public ReportScreenUpperRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
