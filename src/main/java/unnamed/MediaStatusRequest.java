package unnamed;

/**
 * The camera state to keep for a conference before a call takes the camera, with the media
 * operation it belongs to.
 */
public class MediaStatusRequest {
    private boolean cameraOpen;
    private String operationId;

    public void setCameraOpen(boolean open) {
        cameraOpen = open;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setOperationId(String id) {
        operationId = id;
    }

    public String getOperationId() {
        return operationId;
    }
}
