package unnamed

/* The parts of a CacheBundle: the pool all bundles share, each bundle's store and its state. */

class CachePool

class CacheStore

class CacheState
