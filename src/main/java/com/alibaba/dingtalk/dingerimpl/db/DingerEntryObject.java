package com.alibaba.dingtalk.dingerimpl.db;

/**
 * A recording of the recorder device as kept in the local table. Fields are boxed: in an object
 * passed as an update, a null field is left as it is in the table.
 */
public class DingerEntryObject {
    public Long _id;
    /** The recording's id on the device: its start time in seconds. */
    public Long fid;
    public Long deviceId;
    public String accountId;
    public Integer accountType;
    public String fileId;
    public String fileName;
    public String filePath;
    public Long fileSize;
    /** Seconds. */
    public Integer duration;
    public Long createTime;
    public Integer isEncrypt;
    public String md5;
    public String doaPath;
    public String remarkPath;
    public Integer fileStatus;
    public Long updateStatusTime;
    public Integer minutesStatus;
    public String minutesId;
    public String mobileMinutesUrl;
    /** The cloud file as JSON. */
    public String fileDTO;
    public Long groupId;
    public String dentryUuid;
    public String spaceId;
    /** 0: shown with a red dot. */
    public Integer needRedDot;
    /** 0: in the recycle bin. */
    public Integer isInRecycleBin;
    public Integer belongingDeviceUnbind;
    public Integer isClippedFile;
    public Integer isMergedFile;
}
