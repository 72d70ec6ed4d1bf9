/*
 * Holds the reply of listHomePageMinutes. decode assigns offset, hasMore, itemList and
 * needJumpToGuidePage from tags 1 to 4 and ignores any other tag. itemList is stored through a raw
 * List cast, so its PortalTaskModel elements are not checked at this point.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class ListHomePageMinutesResponseModel implements Marshal {
    public ListHomePageMinutesResponseModel() {
    }

    @FieldId(1)
    public String offset;
    @FieldId(2)
    public Boolean hasMore;
    @FieldId(3)
    public List<PortalTaskModel> itemList;
    @FieldId(4)
    public Boolean needJumpToGuidePage;

    @Override // com.laiwang.idl.Marshal
    public void decode(int index, Object element) {
        switch (index) {
            case 1:
                this.offset = (String) element;
                return;
            case 2:
                this.hasMore = (Boolean) element;
                return;
            case 3:
                this.itemList = (List) element;
                return;
            case 4:
                this.needJumpToGuidePage = (Boolean) element;
                return;
            default:
                return;
        }
    }
}
