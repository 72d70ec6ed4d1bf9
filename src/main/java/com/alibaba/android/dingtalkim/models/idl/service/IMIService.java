package com.alibaba.android.dingtalkim.models.idl.service;

import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsReqModel;
import com.alibaba.android.dingtalkim.models.idl.UpdateShowHistoryMsgOptionReqModel;

import unnamed.LoadCallback;

/** The IM RPC service: the history options of a group. */
public interface IMIService {
    void listShowHistoryMsgOptions(ListShowHistoryMsgOptionsReqModel request, LoadCallback<ListShowHistoryMsgOptionsModel> callback);

    void updateShowHistoryMsgOption(UpdateShowHistoryMsgOptionReqModel request, LoadCallback<Void> callback);
}
