package com.alibaba.android.dingtalk.userbase.service;

import com.alibaba.android.dingtalk.userbase.idl.AFlowProcessExtModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

import java.util.List;

/**
 * Client of the approval-flow service.
 */
public interface AFlowProcessIService extends SClient {
    /** The organisation's approval processes that set the attendance status. */
    void getExtProcessesRelatedToAttendance(long orgId, RequestHandler<List<AFlowProcessExtModel>> handler);
}
