package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the code picks its threads from. */
object rl7 {
    /** The pool for blocking file and disk work. */
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO

    // part 05 (AI emotion footer)
    /** The pool for computing work. */
    @JvmStatic
    fun a(): CoroutineDispatcher = Dispatchers.Default

    /** The main (UI) thread. */
    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.Main
}
