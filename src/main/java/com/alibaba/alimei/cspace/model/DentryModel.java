package com.alibaba.alimei.cspace.model;

import java.io.Serializable;

/**
 * One entry (file or folder) of a cloud space.
 */
public class DentryModel implements Serializable {
    private long id;
    private String spaceId;
    private String serverId;
    private String path;
    private int uploadStatus;

    public DentryModel(long id, String spaceId, String serverId, String path) {
        this.id = id;
        this.spaceId = spaceId;
        this.serverId = serverId;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * 0 uploaded, 2 uploading, 3 failed, 4 cancelled.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
