package unnamed;

/**
 * The device bar shown on the recordings home: the current device, its link and recording status.
 */
public class DingerHeader {
    public long deviceId;
    public boolean connected;
    public String status;
    public boolean shown;
}
