package unnamed;

/**
 * Asks for the ringtone settings list; it carries nothing more.
 */
public class RingtoneSettingsRequest {
}
