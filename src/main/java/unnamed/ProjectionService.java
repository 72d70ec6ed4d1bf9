package unnamed;

/** The casting service; initialised once the casting SDK has been set up. */
public class ProjectionService {
    private static final ProjectionService INSTANCE = new ProjectionService();
    private boolean initialised;

    public static ProjectionService getInstance() {
        return INSTANCE;
    }

    public boolean hasInit() {
        return initialised;
    }

    public void init() {
        initialised = true;
    }
}
