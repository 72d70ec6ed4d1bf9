/*
 * Holds one paragraph: its text, its time span, uid and uuid, a speaker display, and three nested
 * lists with sentences in content, marks in mark and subtitles in subtitles. decode sets one of
 * nine fields per tag. The List casts are unchecked, so element types are not verified when
 * stored, and a wrong element fails only when it is read.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class MinutesParagraphModel implements Marshal {
    public MinutesParagraphModel() {
    }

    @FieldId(1)
    public Long startTime;
    @FieldId(2)
    public Long endTime;
    @FieldId(3)
    public String uid;
    @FieldId(4)
    public String uuid;
    @FieldId(5)
    public MinutesSpeakerDisplayModel speakerDisplayModel;
    @FieldId(6)
    public String paragraph;
    @FieldId(7)
    public List<MinutesSentenceModel> content;
    @FieldId(8)
    public List<MinutesMarkModel> mark;
    @FieldId(9)
    public List<MinutesSubtitleModel> subtitles;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.startTime = (Long) value;
                break;
            case 2:
                this.endTime = (Long) value;
                break;
            case 3:
                this.uid = (String) value;
                break;
            case 4:
                this.uuid = (String) value;
                break;
            case 5:
                this.speakerDisplayModel = (MinutesSpeakerDisplayModel) value;
                break;
            case 6:
                this.paragraph = (String) value;
                break;
            case 7:
                // Each MinutesSentenceModel in content holds its own list of MinutesWordModel, so
                // the text nests from paragraph to sentence to word.
                this.content = (List<MinutesSentenceModel>) value;
                break;
            case 8:
                this.mark = (List<MinutesMarkModel>) value;
                break;
            case 9:
                this.subtitles = (List<MinutesSubtitleModel>) value;
                break;
            default:
                break;
        }
    }
}
