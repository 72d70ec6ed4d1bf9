// Stands in for the IM SDK's (com.alibaba.wukong) handler of one kind of sync push (topic and biz type), decoded into T.
package com.alibaba.wukong.sync;

import java.util.List;

public abstract class SyncDataHandler<T> {
    private final SyncType mSyncType;
    private final String mTopic;
    private final int mBizType;
    private final Class<T> mModelClass;

    public SyncDataHandler(SyncType syncType, String topic, int bizType, Class<T> modelClass) {
        mSyncType = syncType;
        mTopic = topic;
        mBizType = bizType;
        mModelClass = modelClass;
    }

    public abstract void onReceived(List<T> models, SyncAck syncAck);

    public SyncType getSyncType() {
        return mSyncType;
    }

    public String getTopic() {
        return mTopic;
    }

    public int getBizType() {
        return mBizType;
    }

    public Class<T> getModelClass() {
        return mModelClass;
    }

    /** The item types one stream handler takes, each with the model class its payload is read into. */
    public static class TypeFilter {
        private final java.util.Map<Integer, Class<?>> types = new java.util.LinkedHashMap<>();
        private String streamId;

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getStreamId() {
            return streamId;
        }

        public void addType(int type, Class<?> modelClass) {
            types.put(type, modelClass);
        }

        public java.util.Collection<Integer> getObjectTypes() {
            return java.util.Collections.unmodifiableSet(types.keySet());
        }

        /** The model class of type; null for a type this filter does not take. */
        public Class<?> getModelClass(int type) {
            return types.get(type);
        }
    }
}
