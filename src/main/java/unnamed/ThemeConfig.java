/*
 * Gives the state of the "home_theme_arg" feature switch; nothing is cached here.
 */
package unnamed;

public class ThemeConfig {

    public static boolean isThemeArgEnabled() {
        return FeatureConfig.isOn("home_theme_arg");
    }
}
