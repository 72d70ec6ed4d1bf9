package unnamed;

/**
 * Common labels of the conference settings.
 */
public final class BaseStrings {
    private BaseStrings() {
    }

    public static final int dt_conf_ringtone_default = R.string.dt_conf_ringtone_default;
}
