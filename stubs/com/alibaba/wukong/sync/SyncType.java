// Stands in for the IM SDK's (com.alibaba.wukong) sync stream kinds.
package com.alibaba.wukong.sync;

public enum SyncType {
    SYNC_A
}
