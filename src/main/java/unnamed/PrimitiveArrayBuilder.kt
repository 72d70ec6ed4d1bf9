package unnamed

/** A growing primitive array: position is the count written, ensureCapacity grows, build trims. */
internal abstract class PrimitiveArrayBuilder<Array> {
    internal abstract fun position(): Int

    internal abstract fun ensureCapacity(requiredCapacity: Int = position() + 1)

    internal abstract fun build(): Array
}
