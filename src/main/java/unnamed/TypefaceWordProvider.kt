/*
 * Supplies a typeface and a word for raw text by delegating to TypefaceUtils.
 */
package unnamed

import android.graphics.Typeface

class TypefaceWordProvider : WordProvider() {
    override fun findTypeface(rawText: CharSequence): Typeface? {
        return TypefaceUtils.findTypeface(rawText)
    }
    override fun extractWord(rawText: CharSequence): CharSequence {
        return TypefaceUtils.getWord(rawText)
    }
}
