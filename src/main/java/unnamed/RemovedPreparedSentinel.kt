package unnamed

/**
 * JvmField exposes this as a plain static field with no getter.
 */
@JvmField
public val REMOVED_SENTINEL: Any = hlo("REMOVE_PREPARED")
