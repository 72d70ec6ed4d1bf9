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
    private boolean dirty;
    private long modifiedTime;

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

    public String getPath() {
        return path;
    }

    /** The folder holding this entry: "/" for an entry at the top of the space. */
    public String getParentPath() {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }

    /** True while the entry exists only on this device (not yet uploaded). */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
