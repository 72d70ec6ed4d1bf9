package unnamed;

/** Whom to call by phone: the user, a number (empty: the user's own) and the nick. */
public class PhoneCallTarget {
    public final String uid;
    public final String phoneNumber;
    public final String nick;

    public PhoneCallTarget(String uid, String phoneNumber, String nick) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.nick = nick;
    }
}
