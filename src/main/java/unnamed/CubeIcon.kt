package unnamed

/** Icon settings of the new-style entries: an icon-font glyph on a tinted background. */
object CubeIcon {
    class IconStyle(val icon: Int, val tint: Int)

    /** Tint sets: four background colours each. */
    enum class IconTint(private val a: Int, private val b: Int, private val c: Int, private val d: Int) {
        TINT_3(0xFF0089FF.toInt(), 0xFF00B853.toInt(), 0xFFFF9200.toInt(), 0xFF7B61FF.toInt());

        fun colorA(): Int = a
        fun colorB(): Int = b
        fun colorC(): Int = c
        fun colorD(): Int = d
    }
}
