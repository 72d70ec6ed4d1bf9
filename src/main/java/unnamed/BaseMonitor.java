package unnamed;

/**
 * Base of the app's health monitors (memory, startup...).
 */
public abstract class BaseMonitor {
}
