package unnamed;

import java.util.UUID;

/**
 * Makes the one-off code that ties the steps of one sign-in together.
 */
public final class TmpCodeGenerator {
    private TmpCodeGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
