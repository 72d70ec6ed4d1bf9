package unnamed

/** Base of a closed set of singleton kinds; a kind reads as its class name. */
abstract class BaseKind {
    override fun toString(): String = javaClass.simpleName
}
