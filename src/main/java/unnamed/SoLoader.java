package unnamed;

/**
 * Loads a native library of the app. A library not shipped with this build fails to load with
 * UnsatisfiedLinkError, which the caller handles.
 */
public class SoLoader {

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
