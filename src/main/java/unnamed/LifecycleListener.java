package unnamed;

/** A settings plugin that also follows the page's life. */
public interface LifecycleListener extends PluginEntry, PageLifecycleObserver {
}
