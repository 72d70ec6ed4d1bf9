/*
 * Asks for one page of minutes with pageSize, a String offset, belongingConditionId and
 * sourceConditionIdList under tags 1 to 4; decode sets one field per tag and ignores the rest.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

public final class ListHomePageMinutesRequestModel implements Marshal {
    public ListHomePageMinutesRequestModel() {
    }

    @FieldId(1)
    public Integer pageSize;
    @FieldId(2)
    public String offset;
    @FieldId(3)
    public String belongingConditionId;
    @FieldId(4)
    public List<String> sourceConditionIdList;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.pageSize = (Integer) value;
                break;
            case 2:
                this.offset = (String) value;
                break;
            case 3:
                this.belongingConditionId = (String) value;
                break;
            case 4:
                // The raw List cast does not check element types, so a non-String element fails
                // only when it is later read as a String.
                this.sourceConditionIdList = (List) value;
                break;
            default:
                break;
        }
    }
}
