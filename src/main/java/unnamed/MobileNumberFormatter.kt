package unnamed

/**
 * Groups a mainland mobile number as 3-4-4 digits: "13812345678" becomes "138 1234 5678".
 */
object MobileNumberFormatter {
    @JvmStatic
    fun format(digits: String): String {
        val sb = StringBuilder()
        for (i in digits.indices) {
            if (i == 3 || i == 7) {
                sb.append(' ')
            }
            sb.append(digits[i])
        }
        return sb.toString()
    }
}
