/*
 * Gives unsigned comparison, division and string conversion over signed Int and Long bits.
 */
package unnamed

import kotlin.PublishedApi

/**
 * Flipping the sign bit maps unsigned order onto signed order: -1 (all ones) becomes
 * Int.MAX_VALUE, so it sorts above 1.
 */
@PublishedApi
internal fun compareUnsignedInt(left: Int, right: Int) = (left xor Int.MIN_VALUE).compareTo(right xor Int.MIN_VALUE)

@PublishedApi
internal fun divideUnsignedInt(dividend: Int, divisor: Int) =
        UnsignedIntValue.create((dividend.toLong() and 0xffffffffL).div(divisor.toLong() and 0xffffffffL).toInt())

@PublishedApi
internal fun compareUnsignedLong(left: Long, right: Long) = (left xor Long.MIN_VALUE).compareTo(right xor Long.MIN_VALUE)

/**
 * A zero divisor throws ArithmeticException from the signed division.
 */
@PublishedApi
internal fun divideUnsignedLong(dividend: Long, divisor: Long): Long {
    // An unsigned divisor of at least 2^63 leaves a quotient of 0 or 1, chosen by one unsigned
    // comparison.
    if (divisor < 0L) {
        return if (compareUnsignedLong(dividend, divisor) < 0) UnsignedLongValue.create(0L) else UnsignedLongValue.create(1L)
    }
    if (dividend >= 0) return UnsignedLongValue.create(dividend / divisor)
    // Divide the halved value as a signed number, then correct the quotient by at most one.
    val quotient = (dividend ushr 1).div(divisor) shl 1
    val rem = dividend - quotient * divisor
    return UnsignedLongValue.create(quotient + if (compareUnsignedLong(UnsignedLongValue.create(rem), UnsignedLongValue.create(divisor)) < 0) 0 else 1)
}

fun Long.toUnsignedString(): String = toUnsignedString(radix = 10)

fun Long.toUnsignedString(radix: Int): String {
    if (this >= 0) return toString(radix)
    // Divide the halved value as a signed number, then fix up quotient and remainder.
    var quotient = (this ushr 1).div(radix) shl 1
    var rem = this - quotient * radix
    if (rem >= radix) {
        rem -= radix
        quotient += 1
    }
    val head = quotient.toString(radix)
    val tail = rem.toString(radix)
    return "$head$tail"
}
