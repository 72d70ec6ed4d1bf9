package unnamed;

/**
 * The camera state to keep for a conference before a call takes the camera, with the media
 * operation it belongs to.
 */
public class MediaStatusRequest {
    private static final java.util.Map<Object, MediaStatusRequest> SAVED =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<Object, MediaStatusRequest>());

    /** Keeps the request as the session's saved media state. */
    public static void save(Object session, MediaStatusRequest request) {
        SAVED.put(session, request);
    }

    /** The session's saved media state, removed from the store; null when none. */
    public static MediaStatusRequest take(Object session) {
        return SAVED.remove(session);
    }

    private boolean cameraOpen;
    private long operationId;

    public void setCameraOpen(boolean open) {
        cameraOpen = open;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setOperationId(long id) {
        operationId = id;
    }

    public long getOperationId() {
        return operationId;
    }
}
