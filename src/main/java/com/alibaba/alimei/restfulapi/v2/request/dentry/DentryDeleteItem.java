package com.alibaba.alimei.restfulapi.v2.request.dentry;

/**
 * One entry of a delete request: what to do (action), which entry (its path or server id) and
 * whether to delete it for good rather than move it to the recycle bin.
 */
public class DentryDeleteItem {
    private int action;
    private String path;
    private boolean physical;

    public void setAction(int action) {
        this.action = action;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isPhysical() {
        return physical;
    }

    public void setPhysical(boolean physical) {
        this.physical = physical;
    }
}
