package unnamed

/** One feature of a flash recording session, looked up by its class. */
open class Behavior {
    open fun init() {
    }
}
