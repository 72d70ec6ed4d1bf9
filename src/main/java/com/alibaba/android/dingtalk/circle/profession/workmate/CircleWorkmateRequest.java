package com.alibaba.android.dingtalk.circle.profession.workmate;

import com.alibaba.android.dingtalk.circle.profession.idl.model.MateInfoRequest;

/** The paging state of the workmate list: the request of the next page and whether one is left. */
public class CircleWorkmateRequest {
    private MateInfoRequest request;
    private boolean hasMore = true;

    public MateInfoRequest getRequest() {
        return request;
    }

    public void setRequest(MateInfoRequest request) {
        this.request = request;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
