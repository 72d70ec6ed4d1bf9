package unnamed

import android.graphics.Typeface

/** Gives the typeface and the word to show for a piece of raw text. */
abstract class WordProvider {
    abstract fun findTypeface(rawText: CharSequence): Typeface?

    abstract fun extractWord(rawText: CharSequence): CharSequence
}
