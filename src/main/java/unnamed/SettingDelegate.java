package unnamed;

/** Part of a settings screen handled apart from it. */
public class SettingDelegate {
}
