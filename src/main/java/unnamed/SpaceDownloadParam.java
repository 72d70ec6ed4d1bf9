package unnamed;

/**
 * What to download from a cloud space: the file (space, file id, type), the message it came with,
 * whether it is stored encrypted and whether it is wanted at once rather than queued.
 */
public class SpaceDownloadParam {
    public String spaceId;
    public String fileId;
    public String fileType;
    public long messageId;
    private boolean encrypted;
    private boolean immediately;

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isImmediately() {
        return immediately;
    }

    public void setImmediately(boolean immediately) {
        this.immediately = immediately;
    }
}
