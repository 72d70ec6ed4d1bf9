/*
 * Six tags fill tabId, tabName, tabUrl, a CommerceWallModel from another package, and two Boolean
 * edit flags. decode casts each value and ignores any tag above 6.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel;

/** One tab of a minutes detail page: its id, name, page url, paywall and edit settings. */
public final class MinutesTabInfoModel implements Marshal {
    public MinutesTabInfoModel() {
    }

    @FieldId(1)
    public String tabId;
    @FieldId(2)
    public String tabName;
    @FieldId(3)
    public String tabUrl;
    @FieldId(4)
    public CommerceWallModel commerceWallModel;
    @FieldId(5)
    public Boolean contentEditable;
    @FieldId(6)
    public Boolean editRealTimeSaving;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.tabId = (String) value;
                break;
            case 2:
                this.tabName = (String) value;
                break;
            case 3:
                this.tabUrl = (String) value;
                break;
            case 4:
                // The value must already be a decoded CommerceWallModel, and a null value leaves
                // the tab with no commerceWallModel.
                this.commerceWallModel = (CommerceWallModel) value;
                break;
            case 5:
                // contentEditable and editRealTimeSaving are boxed, so each is null, not false,
                // when its tag is missing.
                this.contentEditable = (Boolean) value;
                break;
            case 6:
                this.editRealTimeSaving = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
