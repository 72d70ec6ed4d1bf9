package unnamed;

/**
 * The conference settings in force.
 */
public class ConfSettingResult {
}
