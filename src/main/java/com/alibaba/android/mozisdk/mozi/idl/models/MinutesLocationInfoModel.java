/*
 * A latitude and longitude pair. Decode sets tag 1 to latitude and tag 2 to longitude, matching
 * their FieldIds. Both are boxed Doubles, so each stays null until its tag is decoded.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesLocationInfoModel implements Marshal {
    public MinutesLocationInfoModel() {
    }

    @FieldId(1)
    public Double latitude;
    @FieldId(2)
    public Double longitude;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.latitude = (Double) value;
                break;
            case 2:
                this.longitude = (Double) value;
                break;
            default:
                break;
        }
    }
}
