package unnamed;

/** What to upload to the cloud space: the local file, the target space, and whether to show progress UI. */
public class UploadRequest {
    private String path;
    private String spaceId;
    private boolean silent;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
