package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The settings of a sub-conversation: the features it bans, by feature id.
 */
public class SubConvConfig {
    private final Set<Integer> bannedFeatures = new HashSet<>();

    public SubConvConfig(Set<Integer> bannedFeatures) {
        if (bannedFeatures != null) {
            this.bannedFeatures.addAll(bannedFeatures);
        }
    }

    public boolean isFeatureBanned(int feature) {
        return bannedFeatures.contains(feature);
    }
}
