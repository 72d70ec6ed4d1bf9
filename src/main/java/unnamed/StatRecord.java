package unnamed;

/**
 * One timed conference call: which conference, which call, when it started, and once ended its
 * outcome.
 */
public class StatRecord {
    private String confId;
    private final String name;
    private final long startTime;
    private long endTime;
    private ConfError error;

    public StatRecord(String confId, String name, long startTime) {
        this.confId = confId;
        this.name = name;
        this.startTime = startTime;
    }

    /** Ends the record once; false if it had already ended. */
    public synchronized boolean finish(ConfError error, long endTime) {
        if (this.endTime != 0) {
            return false;
        }
        this.endTime = endTime;
        this.error = error;
        return true;
    }

    @Override
    public String toString() {
        return name + " conf=" + confId + " cost=" + (endTime - startTime) + "ms "
                + (error == null ? "success" : "fail " + error.getCode() + " " + error.getReason());
    }

    // engine
    /** The conference the record is of, once the server gave its id. */
    public void setRoomId(String roomId) {
        this.confId = roomId;
    }

    /** As setRoomId. */
    public void setConfId(String confId) {
        setRoomId(confId);
    }
}
