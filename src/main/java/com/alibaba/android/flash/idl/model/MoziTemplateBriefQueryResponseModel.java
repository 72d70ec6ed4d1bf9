/*
 * Response of FlashMinutesSummaryAppI.queryTemplateBrief: decode stores tag 1 as the list of
 * TemplateBriefInfoModel, which stays null if the tag never arrives.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class MoziTemplateBriefQueryResponseModel implements Marshal {
    public MoziTemplateBriefQueryResponseModel() {
    }

    @FieldId(1)
    public List<TemplateBriefInfoModel> data;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                // Unchecked cast; list elements are not type-checked here.
                this.data = (List<TemplateBriefInfoModel>) value;
                break;
            default:
                break;
        }
    }
}
