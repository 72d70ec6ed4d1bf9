/*
 * Holds one minutes task record as a flat set of nullable fields, filled tag by tag through the
 * Marshal decode callback. Each field carries a FieldId number, and decode maps that same number
 * to the field with a cast to its declared type, so the annotation and the case must stay in step.
 * Every field is a boxed or object type and starts out null; it stays null unless decode is called
 * with its tag. Nested models and lists are assigned exactly as handed in, with no copying or
 * further decoding here, and ListHomePageMinutesResponseModel carries these records in its
 * itemList.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

/**
 * The class is final, with a public no-argument constructor and public fields, so an instance is
 * created empty and then populated by repeated decode calls rather than through constructor
 * arguments or setters.
 */
public final class PortalTaskModel implements Marshal {
    public PortalTaskModel() {
    }

    /**
     * Tag 49 is declared first but is handled at case 49 in numeric order. Where a field sits in
     * the class has no effect on decoding; only the FieldId number and its matching case count.
     */
    @FieldId(49)
    public Long id;

    /**
     * Tags 1 through 48 follow in unbroken order below, and each one has a decode case with the
     * same number.
     */
    @FieldId(1)
    public Long taskId;

    @FieldId(2)
    public String uuid;

    @FieldId(3)
    public Long gmtCreate;

    @FieldId(4)
    public Long gmtModified;

    /**
     * This is Integer rather than int, so an undecoded status stays null, and any caller that
     * unboxes it must check for null first.
     */
    @FieldId(5)
    public Integer status;

    @FieldId(6)
    public String title;
    /**
     * Case 7 assigns whatever object decode receives. A value of any other class fails the cast
     * with a ClassCastException.
     */
    @FieldId(7)
    public MinutesUserInfoModel creator;
    @FieldId(8)
    public List<MinutesUserInfoModel> attendee;
    @FieldId(9)
    public List<MinutesUserInfoModel> owner;
    @FieldId(10)
    public Long orgId;
    @FieldId(11)
    public Long startTime;
    @FieldId(12)
    public Long endTime;
    @FieldId(13)
    public String docId;
    @FieldId(14)
    public String minutes;
    @FieldId(15)
    public String extendFields;
    @FieldId(16)
    public List<MinutesRecordModel> avList;
    @FieldId(17)
    public String cover;
    @FieldId(18)
    public String summary;
    @FieldId(19)
    public List<MinutesLinkModel> links;
    @FieldId(20)
    public MinutesLinkModel docDetail;
    @FieldId(21)
    public String shareUrl;
    @FieldId(22)
    public String orgName;
    @FieldId(23)
    public Long lastModified;
    @FieldId(24)
    public Long duration;
    @FieldId(25)
    public Long size;

    @FieldId(26)
    public Long refId;

    @FieldId(27)
    public String refUid;
    @FieldId(28)
    public MinutesUserInfoModel anchor;
    @FieldId(29)
    public String mediaType;
    @FieldId(30)
    public MinutesFeedbackModel feedback;

    /**
     * This field shares the MinutesLinkModel type with docDetail at tag 20 but is a separate
     * field; the two tags are decoded independently and never overwrite each other.
     */
    @FieldId(31)
    public MinutesLinkModel mockDocDetail;

    @FieldId(32)
    public String token;

    @FieldId(33)
    public String did;

    @FieldId(34)
    public Integer mediaStatus;

    @FieldId(35)
    public String alertMessage;
    @FieldId(36)
    public Integer recordStatus;

    @FieldId(37)
    public String clientVersion;

    @FieldId(38)
    public Integer clientType;

    @FieldId(39)
    public String deviceId;
    @FieldId(40)
    public QueryPlayInfo playInfo;
    @FieldId(41)
    public FlashUserInfo flashUserInfo;
    @FieldId(42)
    public String recordingAudioFormat;
    @FieldId(43)
    public String businessOrder;
    @FieldId(44)
    public Integer businessType;
    @FieldId(45)
    public QueryKeywordResult keywordsInfo;
    @FieldId(46)
    public List<String> keywords;
    @FieldId(47)
    public Integer bizType;
    @FieldId(48)
    public String bizId;
    /**
     * The numbering jumps from 48 to 50 here because tag 49 belongs to the id field declared at
     * the top.
     */
    @FieldId(50)
    public Integer remainDays;
    @FieldId(51)
    public Boolean isPunished;
    @FieldId(52)
    public Integer transStatus;
    @FieldId(53)
    public Integer recordType;
    @FieldId(54)
    public Boolean isPersonalUser;
    @FieldId(55)
    public Long durationMicros;
    @FieldId(56)
    public Integer liveType;
    @FieldId(57)
    public Integer meetingAttendeeCount;
    @FieldId(58)
    public Integer intelligent;
    @FieldId(59)
    public Integer noLicense;
    @FieldId(60)
    public String summaryKey;
    @FieldId(61)
    public String fullTextSummary;
    @FieldId(62)
    public Long policyId;
    @FieldId(63)
    public String recommendSummaryKey;
    @FieldId(64)
    public Integer asrModelVersion;
    @FieldId(65)
    public Integer flashMinutesProtocolVersion;
    @FieldId(66)
    public Integer summaryExtractStatus;
    /**
     * Tags 67 and 68 have no field, and decode drops them explicitly; numbering resumes at 69
     * here.
     */
    @FieldId(69)
    public Integer sceneType;
    /**
     * Tags 70 and 71 have no field and are dropped, so the next field is tag 72.
     */
    @FieldId(72)
    public AudioVisualisationModel audioVisualisationModel;
    @FieldId(73)
    public Boolean enableSelfModelSummary;
    @FieldId(74)
    public SourceInfoModel sourceInfoModel;
    /**
     * Tags 75 and 76 have no field and are dropped; 77 is the highest tag this class stores.
     */
    @FieldId(77)
    public Boolean isHideApplyPermissionView;

    /**
     * decode is called once per received tag with its value, assigns the matching field and
     * returns at once. A second call with the same tag overwrites the earlier value, and a null
     * value clears the field, because casting null never fails.
     */
    @Override // com.laiwang.idl.Marshal
    public void decode(int index, Object element) {
        switch (index) {
            case 1:
                this.taskId = (Long) element;
                return;
            case 2:
                this.uuid = (String) element;
                return;
            case 3:
                this.gmtCreate = (Long) element;
                return;
            case 4:
                this.gmtModified = (Long) element;
                return;
            case 5:
                this.status = (Integer) element;
                return;
            case 6:
                this.title = (String) element;
                return;
            case 7:
                this.creator = (MinutesUserInfoModel) element;
                return;
            // Cases 8, 9, 16, 19 and 46 assign lists through a raw List cast, so element types are
            // unchecked here. A wrong element type only surfaces later, when an element is read as
            // its declared type.
            case 8:
                this.attendee = (List) element;
                return;
            case 9:
                this.owner = (List) element;
                return;
            case 10:
                this.orgId = (Long) element;
                return;
            case 11:
                this.startTime = (Long) element;
                return;
            case 12:
                this.endTime = (Long) element;
                return;
            case 13:
                this.docId = (String) element;
                return;
            case 14:
                this.minutes = (String) element;
                return;
            case 15:
                this.extendFields = (String) element;
                return;
            case 16:
                this.avList = (List) element;
                return;
            case 17:
                this.cover = (String) element;
                return;
            case 18:
                this.summary = (String) element;
                return;
            case 19:
                this.links = (List) element;
                return;
            case 20:
                this.docDetail = (MinutesLinkModel) element;
                return;
            case 21:
                this.shareUrl = (String) element;
                return;
            case 22:
                this.orgName = (String) element;
                return;
            case 23:
                this.lastModified = (Long) element;
                return;
            case 24:
                this.duration = (Long) element;
                return;
            case 25:
                this.size = (Long) element;
                return;
            case 26:
                this.refId = (Long) element;
                return;
            case 27:
                this.refUid = (String) element;
                return;
            case 28:
                this.anchor = (MinutesUserInfoModel) element;
                return;
            case 29:
                this.mediaType = (String) element;
                return;
            case 30:
                this.feedback = (MinutesFeedbackModel) element;
                return;
            case 31:
                this.mockDocDetail = (MinutesLinkModel) element;
                return;
            case 32:
                this.token = (String) element;
                return;
            case 33:
                this.did = (String) element;
                return;
            case 34:
                this.mediaStatus = (Integer) element;
                return;
            case 35:
                this.alertMessage = (String) element;
                return;
            case 36:
                this.recordStatus = (Integer) element;
                return;
            case 37:
                this.clientVersion = (String) element;
                return;
            case 38:
                this.clientType = (Integer) element;
                return;
            case 39:
                this.deviceId = (String) element;
                return;
            case 40:
                this.playInfo = (QueryPlayInfo) element;
                return;
            case 41:
                this.flashUserInfo = (FlashUserInfo) element;
                return;
            case 42:
                this.recordingAudioFormat = (String) element;
                return;
            case 43:
                this.businessOrder = (String) element;
                return;
            case 44:
                this.businessType = (Integer) element;
                return;
            case 45:
                this.keywordsInfo = (QueryKeywordResult) element;
                return;
            case 46:
                this.keywords = (List) element;
                return;
            case 47:
                this.bizType = (Integer) element;
                return;
            case 48:
                this.bizId = (String) element;
                return;
            case 49:
                this.id = (Long) element;
                return;
            case 50:
                this.remainDays = (Integer) element;
                return;
            case 51:
                this.isPunished = (Boolean) element;
                return;
            case 52:
                this.transStatus = (Integer) element;
                return;
            case 53:
                this.recordType = (Integer) element;
                return;
            case 54:
                this.isPersonalUser = (Boolean) element;
                return;
            case 55:
                this.durationMicros = (Long) element;
                return;
            case 56:
                this.liveType = (Integer) element;
                return;
            case 57:
                this.meetingAttendeeCount = (Integer) element;
                return;
            case 58:
                this.intelligent = (Integer) element;
                return;
            case 59:
                this.noLicense = (Integer) element;
                return;
            case 60:
                this.summaryKey = (String) element;
                return;
            case 61:
                this.fullTextSummary = (String) element;
                return;
            case 62:
                this.policyId = (Long) element;
                return;
            case 63:
                this.recommendSummaryKey = (String) element;
                return;
            case 64:
                this.asrModelVersion = (Integer) element;
                return;
            case 65:
                this.flashMinutesProtocolVersion = (Integer) element;
                return;
            case 66:
                this.summaryExtractStatus = (Integer) element;
                return;
            // Tags 67, 68, 70, 71, 75, 76 and every number without a case share the default exit
            // and leave the object unchanged. Although the default label sits mid-switch, Java
            // picks it only when no case matches: decode(69, 3) still sets sceneType to 3, while
            // decode(78, x) reaches default.
            case 67:
            case 68:
            case 70:
            case 71:
            case 75:
            case 76:
            default:
                return;
            // Cases placed after the default label are still reached by exact match. Each one
            // needs its own return, because without it control would fall into the next case and
            // cast the same value to a different type.
            case 69:
                this.sceneType = (Integer) element;
                return;
            case 72:
                this.audioVisualisationModel = (AudioVisualisationModel) element;
                return;
            case 73:
                this.enableSelfModelSummary = (Boolean) element;
                return;
            case 74:
                this.sourceInfoModel = (SourceInfoModel) element;
                return;
            // To add a tag, declare a field with that FieldId and add a case with the same number
            // that casts to the field's type and returns.
            case 77:
                this.isHideApplyPermissionView = (Boolean) element;
                return;
        }
    }
}
