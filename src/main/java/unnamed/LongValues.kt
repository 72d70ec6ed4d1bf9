package unnamed

/** The number a string holds, or null when it holds none. */
fun String.toLongValue(): Long? = this.trim().toLongOrNull()
