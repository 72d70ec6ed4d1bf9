package unnamed;

/**
 * One ringtone the user can choose.
 */
public class RingtoneItem {
}
