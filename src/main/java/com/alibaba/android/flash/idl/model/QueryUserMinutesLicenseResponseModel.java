/*
 * Reply of queryUserMinutesLicense. decode fills hasLicense from tag 1 and commerceWallModel from
 * tag 2, and skips any other tag.
 */
package com.alibaba.android.flash.idl.model;

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel;
import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryUserMinutesLicenseResponseModel implements Marshal {
    public QueryUserMinutesLicenseResponseModel() {
    }

    /**
     * This is Boolean rather than boolean, so it stays null when tag 1 never arrives; unboxing it
     * without a null check would throw.
     */
    @FieldId(1)
    public Boolean hasLicense;
    @FieldId(2)
    public CommerceWallModel commerceWallModel;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.hasLicense = (Boolean) value;
                break;
            case 2:
                this.commerceWallModel = (CommerceWallModel) value;
                break;
            default:
                break;
        }
    }
}
