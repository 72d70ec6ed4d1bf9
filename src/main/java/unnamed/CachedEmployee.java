package unnamed;

/** An organisation member as the local employee cache keeps it. */
public class CachedEmployee {
    public long orgId;
    public long uid;
    public String userName;
}
