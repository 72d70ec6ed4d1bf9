package unnamed

/** A queue of views kept for reuse. */
typealias RecycleQueue<T> = java.util.ArrayDeque<T>
