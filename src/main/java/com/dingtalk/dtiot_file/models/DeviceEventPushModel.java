/*
 * Holds one pushed device event: its type, time and id, plus slots for task-command, file, setting
 * and note payloads, filled one field at a time through decode.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class DeviceEventPushModel implements Marshal {
    
    @FieldId(1)
    public String eventType;
    
    @FieldId(2)
    public Long eventTime;
    
    @FieldId(3)
    public String eventId;
    
    /**
     * The payload fields are typed to their DTO classes, so decode casts incoming data straight to
     * those classes.
     */
    @FieldId(4)
    public TaskCommandEventDTO taskCommandEventDTO;
    
    @FieldId(5)
    public FileEventDTO fileEventDTO;
    
    @FieldId(6)
    public SettingEventDTO settingEventDTO;
    
    @FieldId(7)
    public NoteEventDTO noteEventDTO;
    
    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.eventType = (java.lang.String) data;
                break;
            case 2:
                this.eventTime = (java.lang.Long) data;
                break;
            case 3:
                this.eventId = (java.lang.String) data;
                break;
            case 4:
                this.taskCommandEventDTO = (TaskCommandEventDTO) data;
                break;
            case 5:
                this.fileEventDTO = (FileEventDTO) data;
                break;
            case 6:
                this.settingEventDTO = (SettingEventDTO) data;
                break;
            case 7:
                this.noteEventDTO = (NoteEventDTO) data;
                break;
        }
    }
}
