/*
 * Holds a flash-minutes creation request as thirteen public fields that callers set directly.
 * Decode ignores every tag, so no field is filled in from decoded values.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.Marshal;

/** A request to create a flash-minutes conference with its minutes task. */
public final class CreateFlashMinutesRequestModel implements Marshal {
    public String title;
    public String clientVersion;
    public Integer clientType;
    public Integer bizType;
    public String businessOrder;
    public String deviceId;
    public Integer recordType;
    public String scene;
    public Long orgId;
    public String templateId;
    public String diyTemplateKey;
    public Integer diyTemplateVersion;
    public String extendInfo;

    public CreateFlashMinutesRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }

    @Override
    public String toString() {
        // Prints six of the thirteen fields, so deviceId, clientVersion, extendInfo and the
        // template keys never appear in this text; null fields print as "null".
        return "CreateFlashMinutesRequestModel{title=" + title + ", bizType=" + bizType + ", recordType=" + recordType
                + ", orgId=" + orgId + ", scene=" + scene + ", templateId=" + templateId + "}";
    }
}
