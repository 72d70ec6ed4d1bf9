/*
 * Exposes one shared marker object, built with the coroutines library's internal Symbol class, as
 * a static field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.internal.Symbol as hlo

@JvmField
public val REMOVED_SENTINEL: Any = hlo("REMOVE_PREPARED")
