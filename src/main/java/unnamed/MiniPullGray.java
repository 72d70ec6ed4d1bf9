package unnamed;

/** Whether the pull-down mini-program panel is on (a server switch). */
public final class MiniPullGray {
    private MiniPullGray() {
    }

    public static boolean isEnabled() {
        return FeatureToggles.getInstance().isEnabled("mini_pull_enable");
    }
}
