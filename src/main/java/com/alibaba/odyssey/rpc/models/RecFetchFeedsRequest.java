package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model of the feed recommendation service (RecommendFeedI). */
public final class RecFetchFeedsRequest implements Marshal {
    public String categoryId;
    public String subCategoryId;
    public Integer size;


    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
