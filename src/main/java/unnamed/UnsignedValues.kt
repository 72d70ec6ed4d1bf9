package unnamed

/** An unsigned Int result kept in the bits of a signed Int. */
object UnsignedIntValue {
    @JvmStatic
    fun create(bits: Int): Int = bits
}

/** An unsigned Long result kept in the bits of a signed Long. */
object UnsignedLongValue {
    @JvmStatic
    fun create(bits: Long): Long = bits
}
