@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

/** Debug names of tasks: the class's simple name and the identity hash in hex, as kotlinx writes them. */
internal object DebugFormat {
    fun simpleName(any: Any): String = any.classSimpleName

    fun hexAddress(any: Any): String = any.hexAddress
}
