/*
 * Holds two HomePageQueryConditionModel filters, belongingCondition under tag 1 and
 * sourceCondition under tag 2; decode fills one per call and leaves the other untouched.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class GetHomePageQueryConditionInfoResponseModel implements Marshal {
    public GetHomePageQueryConditionInfoResponseModel() {
    }

    @FieldId(1)
    public HomePageQueryConditionModel belongingCondition;
    @FieldId(2)
    public HomePageQueryConditionModel sourceCondition;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.belongingCondition = (HomePageQueryConditionModel) value;
                return;
            case 2:
                this.sourceCondition = (HomePageQueryConditionModel) value;
                return;
            // Unknown tags reach here and the method returns, so neither filter changes.
            default:
        }
    }
}
