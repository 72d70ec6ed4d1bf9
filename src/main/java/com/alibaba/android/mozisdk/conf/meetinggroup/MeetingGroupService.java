package com.alibaba.android.mozisdk.conf.meetinggroup;

import com.alibaba.android.mozisdk.conf.service.ApiService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel;

/** The conference's breakout groups: whether the server offers them, this device's group and the one it is sent to. */
public interface MeetingGroupService extends ApiService {
    void setServerEnable(boolean enable);

    boolean isServerEnable();

    void setGroupInfo(MoziMeetingGroupModel group, Long statusSeqNum, String reason);

    void setTargetGroupId(String groupId);

    void setLocalPushVersion(int version);

    void setGroupConfig(MoziMeetingGroupConfigModel config);

    /** Whether this device is in the main conference (not in a breakout group). */
    boolean isMainGroup();
}
