package unnamed;

/**
 * One row of the ringtone settings list: which ringtone (0 VoIP call, 1 meeting), its title and
 * detail texts, and the chosen sound's label.
 */
public class RingtoneSettingItem {
    public int type;
    public String title;
    public String detail;
    public String value;
}
