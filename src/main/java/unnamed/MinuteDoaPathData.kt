/*
 * Pairs an optional audio file path with an optional DOA path, both null by default.
 */
package unnamed

data class MinuteDoaPathData(val audioPath: String? = null, val doaPath: String? = null)
