package unnamed;

public class ErrorCodeChecker {
    public static boolean isHandledCode(String a0) { return false; }
}
