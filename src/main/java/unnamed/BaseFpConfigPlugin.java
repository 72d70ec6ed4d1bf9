package unnamed;

/**
 * A config plugin: a switch named by its config id, answering whether that config is on.
 */
public abstract class BaseFpConfigPlugin {
    public abstract String getFpConfigId();

    public abstract Boolean isConfigTrue();
}
