package unnamed

/** A cancel handler: called with the cause (invoke), which hands on to u. */
internal abstract class h9d : (Throwable?) -> Unit {
    abstract fun u(cause: Throwable?)
}
