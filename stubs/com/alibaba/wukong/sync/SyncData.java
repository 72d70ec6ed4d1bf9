// Stands in for the IM SDK's (com.alibaba.wukong) sync item: its type id and the model it was read into.
package com.alibaba.wukong.sync;

public class SyncData {
    public final int type;
    public final Object model;

    public SyncData(int type, Object model) {
        this.type = type;
        this.model = model;
    }
}
