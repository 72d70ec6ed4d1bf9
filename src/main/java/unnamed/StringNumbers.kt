package unnamed

/**
 * Parses the string as a [Double] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
public fun String.toDoubleOrNull(): Double? {
    try {
        // Only strings matching Doubles.regex reach the parser. A NumberFormatException that still
        // occurs yields null.
        return if (Doubles.regex.matches(this)) java.lang.Double.parseDouble(this) else null
    } catch (e: NumberFormatException) {
        return null
    }
}

/**
 * Parses the string as a [Float] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
public fun String.toFloatOrNull(): Float? {
    try {
        // Uses the same regex as the Double parser, then parses to Float.
        return if (Doubles.regex.matches(this)) java.lang.Float.parseFloat(this) else null
    } catch (e: NumberFormatException) {
        return null
    }
}
