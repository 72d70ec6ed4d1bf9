package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** One choice of a flash home filter: its id, its label and the key its tap is tracked under. */
public final class HomePageQueryConditionItemModel implements Marshal {
    public HomePageQueryConditionItemModel() {
    }

    @FieldId(1)
    public String id;
    @FieldId(2)
    public String name;
    @FieldId(3)
    public String mobileTrackKey;

    @Override // com.laiwang.idl.Marshal
    public void decode(int index, Object element) {
        switch (index) {
            case 1:
                this.id = (String) element;
                return;
            case 2:
                this.name = (String) element;
                return;
            case 3:
                this.mobileTrackKey = (String) element;
                return;
            default:
        }
    }
}
