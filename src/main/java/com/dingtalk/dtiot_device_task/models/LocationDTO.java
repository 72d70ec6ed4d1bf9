/*
 * Holds four string fields (longitude, latitude, desc and title), set by decode from tags 1 to 4.
 * UpdateRecordTaskRequestModel nests it under tag 11 and FileDTO nests it under tag 15.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Where a recording was made: coordinates as text, the address and its area.
 */
public final class LocationDTO implements Marshal {

    /**
     * No parsing or range check happens here; whatever string arrives is stored.
     */
    @FieldId(1)
    public String longitude;

    @FieldId(2)
    public String latitude;

    @FieldId(3)
    public String desc;

    @FieldId(4)
    public String title;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.longitude = (String) data;
                break;
            case 2:
                this.latitude = (String) data;
                break;
            case 3:
                this.desc = (String) data;
                break;
            case 4:
                this.title = (String) data;
                break;
            default:
                break;
        }
    }
}
