package com.alibaba.dingtalk.watermark.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class PositionDataModel implements Marshal {
    public PositionDataModel() {
    }

    @FieldId(1)
    public String detailPlace;
    @FieldId(2)
    public String place;
    @FieldId(3)
    public String country;
    @FieldId(4)
    public String province;
    @FieldId(5)
    public String city;
    @FieldId(6)
    public String district;
    @FieldId(7)
    public String street;
    @FieldId(8)
    public Double longitude;
    @FieldId(9)
    public Double latitude;
}
