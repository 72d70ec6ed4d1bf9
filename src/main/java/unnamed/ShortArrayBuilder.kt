/*
 * Grows a ShortArray as shorts are appended and returns a trimmed copy. size counts the used
 * slots, while buffer may be longer. append grows the buffer before writing at position size, and
 * build copies only the first size elements.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal class ShortArrayBuilder(buffer: ShortArray) : PrimitiveArrayBuilder<ShortArray>() {
    @PublishedApi
    internal var buffer: ShortArray
    @PublishedApi
    internal var size: Int

    init {
        this.buffer = buffer
        this.size = buffer.size
        // size starts at buffer.size, so the initial array's contents count as already appended.
        this.ensureCapacity(10)
    }

    public fun append(element: Short): Unit {
        ensureCapacity()
        val local1: ShortArray = buffer
        val local2: Int = position()
        size = (local2 + 1)
        local1[local2] = element
    }

    override fun position(): Int {
        return size
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // The buffer grows to at least double its current length; for example, a 10-slot
            // buffer needing 11 becomes 20.
            val local = buffer.copyOf(
                MathUtils.coerceAtLeast(    requiredCapacity,
                    buffer.size * 2
                )
            )
            this.buffer = local
        }
    }

    @PublishedApi
    internal override fun build(): ShortArray {
        return buffer.copyOf(position())
    }
}
