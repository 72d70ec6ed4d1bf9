// Stands in for the IM SDK's (com.alibaba.wukong) handler of a whole sync package of one stream: the items of the types its filter takes, in order.
package com.alibaba.wukong.sync;

public abstract class SyncPackageDataHandler extends SyncDataHandler<SyncData> {
    private final TypeFilter filter;

    public SyncPackageDataHandler(TypeFilter filter) {
        super(SyncType.SYNC_A, filter.getStreamId(), 0, SyncData.class);
        this.filter = filter;
    }

    public TypeFilter getTypeFilter() {
        return filter;
    }
}
