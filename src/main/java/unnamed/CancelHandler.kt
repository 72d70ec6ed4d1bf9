package unnamed

/** A cancel handler: called with the cause (invoke), which hands on to onCancel. */
internal abstract class CancelHandler : (Throwable?) -> Unit {
    abstract fun onCancel(cause: Throwable?)
}
