package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model of the feed recommendation service (RecommendFeedI). */
public final class RecUploadFeedCoverResponse implements Marshal {

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
