// Stands in for the IM SDK's wire model of one page of join-group requests.
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public class PaginationApplyJoinGroupRecordModel {
    public List<ApplyJoinGroupRecordModel> applyJoinGroupModels;
    /** Cursor for the next page: the id of the last request given. */
    public Long nextCursor;
    public boolean hasMore;
}
