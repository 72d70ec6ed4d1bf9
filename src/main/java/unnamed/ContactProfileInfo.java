package unnamed;

/** What is known of a contact's account: its uid, nick, and whether it is one of the user's connections. */
public class ContactProfileInfo {
    public long uid;
    public String nick;
    public boolean isConnection;
}
