/*
 * Profile is an immutable pair of nick and avatar media id, and getName and getAvatar just return
 * those fields; the outer class holds nothing itself.
 */
package unnamed;

/** Anchor profiles already known on this device. */
public class AnchorProfileCache {
    public static class Profile {
        public final String nick;
        public final String avatarMediaId;

        public Profile(String nick, String avatarMediaId) {
            this.nick = nick;
            this.avatarMediaId = avatarMediaId;
        }

        public String getName() { return nick; }
        public String getAvatar() { return avatarMediaId; }
    }
}
