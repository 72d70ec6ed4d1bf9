package unnamed;

/** The check-in place of an attendance flow: its address and allowed range in metres. */
public class AttendanceInfo {
    public String address;
    public int range;
}
