package unnamed

import java.nio.charset.Charset

/** The text encodings files are read and written in. */
object TextEncodings {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
