package unnamed;

/**
 * One ringtone the user can choose.
 */
public class RingtoneItem {
    // plugin
    /** 0 the VoIP call ringtone, 1 the meeting one. */
    public int type;
    /** The row's title and detail texts, and the chosen sound's label. */
    public String title;
    public String detail;
    public String value;
}
