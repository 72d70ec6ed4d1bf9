/*
 * Holds tabInfoList under tag 1 and defaultSelectTabId under tag 2; decode stores both as sent and
 * ignores other tags.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

/** The tabs of a minutes detail page and the one selected first. */
public final class MinutesTabListModel implements Marshal {
    public MinutesTabListModel() {
    }

    @FieldId(1)
    public List<MinutesTabInfoModel> tabInfoList;
    @FieldId(2)
    public String defaultSelectTabId;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.tabInfoList = (List<MinutesTabInfoModel>) value;
                break;
            case 2:
                // decode does not check that this id matches the tabId of any entry in
                // tabInfoList.
                this.defaultSelectTabId = (String) value;
                break;
            default:
                break;
        }
    }
}
