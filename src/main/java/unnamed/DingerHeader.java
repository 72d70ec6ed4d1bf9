package unnamed;

/**
 * The device bar shown on the recordings home: the current device, its link, the bar's command
 * ("show", "hide" or "keep") and the words for the recorder's state.
 */
public class DingerHeader {
    public long deviceId;
    public boolean connected;
    public String status;
    /** The string resource the bar shows for the recorder's state; 0 when it has none yet. */
    public int words;
    public boolean shown;
}
