package unnamed

import java.io.File

/** Path comparisons for files reported back by the cloud space. */
object StringUtils3 {

    /** Whether two paths name the same file: equal once normalised, optionally ignoring case. */
    @JvmStatic
    fun matchesPath(path: String, other: String, ignoreCase: Boolean): Boolean =
        File(path).normalize().path.equals(File(other).normalize().path, ignoreCase)
}
