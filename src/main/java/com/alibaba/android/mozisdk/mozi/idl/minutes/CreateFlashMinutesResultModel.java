package com.alibaba.android.mozisdk.mozi.idl.minutes;

import com.laiwang.idl.Marshal;

/** The answer to a flash-minutes creation: the conference created and its minutes task. */
public final class CreateFlashMinutesResultModel implements Marshal {
    public ConfCreateResult moziConfCreateResultModel;
    public Long taskId;
    public String taskUuid;
    public MinutesInfo flashMinutesInfoModel;
    public CommerceResultModel commerceResultModel;

    public CreateFlashMinutesResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }

    /** The conference created. */
    public static final class ConfCreateResult {
        public String conferenceId;
        public String token;
        public String config;
        public Integer confProtocolVersion;
    }

    /** The minutes task's owner org. */
    public static final class MinutesInfo {
        public Long orgId;
    }
}
