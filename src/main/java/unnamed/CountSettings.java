package unnamed;

/**
 * How often the exercise counter shows its number: every countStep repetitions (0: not set).
 */
public class CountSettings {
    private static final CountSettings INSTANCE = new CountSettings();
    public volatile int countStep;

    public static CountSettings getInstance() {
        return INSTANCE;
    }

    public int getCountStep() {
        return countStep;
    }
}
