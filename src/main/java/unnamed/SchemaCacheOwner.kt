package unnamed

/** Gives the SchemaCache it provides. */
interface SchemaCacheOwner {
    fun provideCache(): SchemaCache
}

/** Per-owner cache of values computed from a schema, keyed by schema and key. */
class SchemaCache {
    private val map = java.util.concurrent.ConcurrentHashMap<Any, MutableMap<Any, Any>>()

    fun <T : Any> getOrPut(schema: Any, key: Any, compute: () -> T): T {
        @Suppress("UNCHECKED_CAST")
        return map.getOrPut(schema) { java.util.concurrent.ConcurrentHashMap() }.getOrPut(key, compute) as T
    }
}
