package com.alibaba.android.mozisdk.conf.record;

/**
 * The conference's cloud recording, as the conference tells it.
 */
public interface RecordService {
    /** Where the cloud recording stands; null while none was started. */
    CloudRecordStatus getCloudRecordStatus();

    /** Who started a cloud recording: a member from the app, or a server-side open API. */
    enum RecordStartType {
        Member,
        OpenApi
    }

    /** A cloud recording: how it was started and the names its operator is known by. */
    class CloudRecordStatus {
        public RecordStartType startType;
        /** The operator's name as first told (e.g. the nick in the conference). */
        public String firstName;
        /** The operator's name as told again later (e.g. the nick after a change). */
        public String secondName;
        /** The name shown when the two names differ. */
        public String altName;
        /** The name shown otherwise. */
        public String defaultName;
    }
}
