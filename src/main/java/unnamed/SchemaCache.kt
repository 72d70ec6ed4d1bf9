/*
 * Gives every SchemaCacheOwner a schemaCache property that calls provideCache on each read.
 */
package unnamed

val SchemaCacheOwner.schemaCache: SchemaCache
		get() = provideCache()
