/*
 * decode copies tags 1 to 4 into fileId, minutesId, mobileMinutesUrl and state. Other tags fall to
 * default and are dropped, so a new wire field is ignored until a case is added here.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Minutes made from a recording.
 */
public final class MinutesDTO implements Marshal {

    @FieldId(1)
    public String fileId;

    @FieldId(2)
    public String minutesId;

    @FieldId(3)
    public String mobileMinutesUrl;

    @FieldId(4)
    public Integer state;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.fileId = (String) data;
                break;
            case 2:
                this.minutesId = (String) data;
                break;
            case 3:
                this.mobileMinutesUrl = (String) data;
                break;
            case 4:
                // state is boxed, so unboxing it when tag 4 never arrived throws
                // NullPointerException.
                this.state = (Integer) data;
                break;
            default:
                break;
        }
    }
}
