package unnamed;

/**
 * A change of conference settings.
 */
public class ConfSettingRequest {
}
