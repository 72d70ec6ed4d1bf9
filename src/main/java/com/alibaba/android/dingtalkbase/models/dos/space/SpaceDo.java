package com.alibaba.android.dingtalkbase.models.dos.space;

import java.io.Serializable;

/**
 * A file kept in a cloud space, as messages and pickers pass it around.
 */
public class SpaceDo implements Serializable {
    public String spaceId;
    public String fileId;
    public String path;
    public long fileSize;
    public String fileType;
    public String type;
    public String appId;
    public boolean isEncrypt;
    public int priority;
    public boolean isESafeNetEncrypt;
}
