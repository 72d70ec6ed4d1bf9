package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * What others need to join a conference: its room code and share facts.
 */
public interface ShareService {
    void getRoomCode(DDCallback<String> callback);

    void getShareInfo(DDCallback<ShareInfo> callback);

    void getShareInfoV2(DDCallback<ShareInfo> callback);
}
