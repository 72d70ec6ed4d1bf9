/*
 * Element of the queryTemplateBrief response list; no fields, and decode ignores every tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class TemplateBriefInfoModel implements Marshal {
    public TemplateBriefInfoModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
