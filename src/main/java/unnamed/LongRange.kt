/*
 * Defines a closed range of Long values with step 1, where start and endInclusive read the
 * progression's first and last, and membership means first <= value <= last. A range is empty when
 * first exceeds last, as in EMPTY built from 1 and 0; all empty ranges compare equal and share
 * hash code -1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.ranges.ClosedRange

public class LongRange(
    start: Long,
    endInclusive: Long
) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {

    override val start: Long get() = first

    override val endInclusive: Long get() = last

    override fun contains(value: Long): Boolean = containsValue(value)

    public fun containsValue(value: Long): Boolean {
        return first <= value && value <= last
    }

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is LongRange && (this.isEmpty() && other.isEmpty()
                ||
                this.first == other.first &&
                this.last == other.last)

    /**
     * Each bound is folded to 32 bits by xoring it with its own upper half before combining with
     * 31.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Long. */
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
