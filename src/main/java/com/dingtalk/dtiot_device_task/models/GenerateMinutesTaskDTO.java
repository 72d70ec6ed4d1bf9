/*
 * Pairs a Boolean async flag with a list of MinutesDTO objects from the file models package, set
 * by decode through tags 1 and 2.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * Minutes generation task and the minutes it made.
 */
public final class GenerateMinutesTaskDTO implements Marshal {

    @FieldId(1)
    public Boolean async;

    @FieldId(2)
    public List<com.dingtalk.dtiot_file.models.MinutesDTO> minutes;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.async = (Boolean) data;
                break;
            case 2:
                // Only the List type is checked here; the entries are not verified as MinutesDTO.
                this.minutes = (List<com.dingtalk.dtiot_file.models.MinutesDTO>) data;
                break;
            default:
                break;
        }
    }
}
