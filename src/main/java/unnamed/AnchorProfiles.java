package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Anchor profiles by uid, kept once a profile has been seen. */
public class AnchorProfiles {
    private static final Map<Long, Profile> PROFILES = new HashMap<>();

    public static class Profile extends AnchorProfileCache.Profile {
        public Profile(String nick, String avatarMediaId) {
            super(nick, avatarMediaId);
        }
    }

    public static synchronized Profile getProfile(long uid) {
        return PROFILES.get(uid);
    }
}
