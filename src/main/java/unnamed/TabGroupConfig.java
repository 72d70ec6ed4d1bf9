package unnamed;

public class TabGroupConfig {

    /** With raw grouping every container id keeps its own group in the "more" sheet. */
    public static boolean isRawGroupEnabled() {
        return FeatureConfig.isOn("home_more_raw_group");
    }
}
