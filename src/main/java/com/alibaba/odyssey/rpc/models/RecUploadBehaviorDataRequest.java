/*
 * Holds one behavior report on a feed item: the item, its category fields, the trace id, and the
 * behavior's type and data, all strings.
 */
package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model of the feed recommendation service (RecommendFeedI). */
public final class RecUploadBehaviorDataRequest implements Marshal {
    public String itemId;
    public String categoryId;
    public String subCategoryId;
    public String categoryPath;
    public String traceId;
    public String behaviorType;
    public String behaviorData;

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
