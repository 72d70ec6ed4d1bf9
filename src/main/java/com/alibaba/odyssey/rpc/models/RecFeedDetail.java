package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model of the feed recommendation service (RecommendFeedI). */
public final class RecFeedDetail implements Marshal {
    public String itemId;
    public String itemType;
    public String categoryId;
    public String errorCode;

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
