// Stands in for the IM SDK's message-transfer config entry (pushed by the server): limits and switches of moving messages to the new tables.
package com.alibaba.wukong.im.message.transfer.config;

public class MsgTransferConfigEntry {
    public boolean enable;
    public boolean removeOldTable;
    public boolean rollback;
    public boolean stop;
    public boolean vip;
    public int version;
    public int[] stage;
    public int deleteSize;
    public int batchSize;
    public long batchOverTime;
    public long maxCidCount;

    public boolean isEnable() {
        return enable;
    }

    public boolean isRemoveOldTable() {
        return removeOldTable;
    }

    public boolean isRollback() {
        return rollback;
    }

    public boolean isStop() {
        return stop;
    }

    public boolean isVip() {
        return vip;
    }

    public int getVersion() {
        return version;
    }

    public int[] getStage() {
        return stage;
    }

    public int getDeleteSize() {
        return deleteSize;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public long getBatchOverTime() {
        return batchOverTime;
    }

    public long getMaxCidCount() {
        return maxCidCount;
    }
}
