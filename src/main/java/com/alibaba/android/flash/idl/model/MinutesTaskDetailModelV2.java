/*
 * A wire message of four nullable fields that the IDL layer fills by calling decode once per
 * received field; each tag 1 to 4 matches its field's @FieldId, and fields never sent stay null.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class MinutesTaskDetailModelV2 implements Marshal {
    public MinutesTaskDetailModelV2() {
    }

    @FieldId(1)
    public PortalTaskModel data;
    @FieldId(2)
    public MinutesTabListModel tabList;
    @FieldId(3)
    public List<String> roleSubResourceIds;
    @FieldId(4)
    public String context;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.data = (PortalTaskModel) value;
                break;
            case 2:
                this.tabList = (MinutesTabListModel) value;
                break;
            case 3:
                // Unchecked cast: element types are not verified, so a wrong element type fails
                // only where an element is read.
                this.roleSubResourceIds = (List<String>) value;
                break;
            case 4:
                this.context = (String) value;
                break;
            default:
                break;
        }
    }
}
