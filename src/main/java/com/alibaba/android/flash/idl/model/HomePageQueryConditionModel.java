package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

/** One filter of the flash home (whose minutes, or where they come from) with its choices. */
public final class HomePageQueryConditionModel implements Marshal {
    public HomePageQueryConditionModel() {
    }

    @FieldId(1)
    public List<HomePageQueryConditionItemModel> items;

    @Override // com.laiwang.idl.Marshal
    public void decode(int index, Object element) {
        if (index == 1) {
            this.items = (List) element;
        }
    }
}
