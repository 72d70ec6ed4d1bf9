package unnamed;

public class TraceLog {
    public static void log(String a0) { }
    public static void log(String a0, String a1, String a2, String a3) { }
}
