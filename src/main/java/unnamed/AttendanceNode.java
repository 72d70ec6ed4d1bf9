package unnamed;

/** One row of an attendance list: a department or a member and its count for the day. */
public class AttendanceNode {
    public long id;
    public String name;
    public boolean isUser;
    public int count;
}
