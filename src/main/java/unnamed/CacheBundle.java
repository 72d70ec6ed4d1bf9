/*
 * Each instance holds its own store, state and retry counter, which starts at 0. One CachePool is
 * shared by all instances through a static field.
 */
package unnamed;

public class CacheBundle {
    public static CachePool sharedCache = new CachePool();
    public CacheStore store = new CacheStore();
    public int retryCount = 0;
    public CacheState state = new CacheState();
}
