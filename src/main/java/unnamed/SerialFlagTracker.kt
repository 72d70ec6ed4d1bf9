/*
 * Walks a descriptor's elements in index order and offers each one not yet marked to readIfAbsent
 * until the callback accepts one; nextUnset returns that index, or -1 when none is left. Both
 * setBit and nextUnset mark elements, so each index is offered at most once across calls.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/*
 * Tracks which elements of a descriptor have been visited: indices below 64 live in [bits],
 * higher indices in [words]. Unvisited elements are offered to [readIfAbsent].
 */
@PublishedApi
internal class SerialFlagTracker(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {
    private var bits = 0L
    private val words: LongArray

    init {
        val elementsCount = descriptor.elementsCount
        if (elementsCount <= 64) {
            // Bits at and above elementsCount start set so they are never offered: with 3 elements
            // the low bits are ...11111000, leaving 0 to 2 clear. A shift by 64 wraps to 0 and
            // would set every bit, so 64 is handled separately.
            bits = if (elementsCount == 64) 0L else -1L shl elementsCount
            words = EMPTY
        } else {
            // bits stays 0 here, so indices 0 to 63 all start unset.
            words = allocateWords(elementsCount)
        }
    }

    fun setBit(index: Int) {
        if (index < 64) {
            bits = bits or (1L shl index)
        } else {
            setWordBit(index)
        }
    }

    fun nextUnset(): Int {
        val count = descriptor.elementsCount
        while (bits != -1L) {
            // start scan from the next element
            val index = bits.inv().countTrailingZeroBits()
            bits = bits or (1L shl index)
            // A rejected index stays marked, so the loop moves on to the next clear bit.
            if (readIfAbsent(descriptor, index)) return index
        }
        if (count <= 64) return -1
        return nextUnsetFromWords()
    }

    private fun nextUnsetFromWords(): Int {
        for (wordIndex in words.indices) {
            val offset = (wordIndex + 1) * Long.SIZE_BITS
            var word = (words[wordIndex])
            while (word != -1L) {
                val index = word.inv().countTrailingZeroBits()
                word = word or (1L shl index)
                val localIndex = offset + index
                if (readIfAbsent(descriptor, localIndex)) {
                    // Written back before returning so the next call resumes after this index.
                    words[wordIndex] = word
                    return localIndex
                }
            }
            words[wordIndex] = word
        }
        return -1
    }

    private fun allocateWords(count: Int): LongArray {
        // Words cover indices from 64 upward: for 130 elements, (129 ushr 6) = 2 words cover 64 to
        // 191, and the last word presets the bits for 130 to 191.
        val words = LongArray((count - 1) ushr 6)
        if (count and 63 != 0) {
            words[words.lastIndex] = -1L shl count
        }
        return words
    }

    private fun setWordBit(index: Int) {
        // Example: index 70 maps to word 0, bit 6.
        words[(index ushr 6) - 1] = words[(index ushr 6) - 1] or (1L shl (index and 63))
    }

    companion object {
        private val EMPTY = LongArray(0)
    }
}
