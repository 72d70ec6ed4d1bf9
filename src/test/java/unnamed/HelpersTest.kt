package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The unnamed/ helpers that compute a result, each on input made here. */
class HelpersTest {
    @Test
    fun numbersParseOrGiveNull() {
        assertEquals(1.5e3, "1.5e3".toDoubleOrNull()!!, 0.0)
        assertEquals(0.25f, "0x1p-2".toFloatOrNull()!!, 0f)
        assertNull("1.2.3".toDoubleOrNull())
    }

    @Test
    fun unsignedMath() {
        assertTrue(compareUnsignedLong(-1L, 1L) > 0)
        assertEquals(Long.MAX_VALUE, divideUnsignedLong(-2L, 2L))
        assertEquals("18446744073709551615", (-1L).toUnsignedString())
    }

    @Test
    fun emptyLongRangesAreEqual() {
        assertEquals(LongRange(1, 0), LongRange(5, 2))
        assertTrue(LongRange(1, 3).contains(3L))
        assertFalse(LongRange(1, 3).contains(4L))
    }

    @Test
    fun rateLimiterRefusesPastItsLimit() {
        TagRateLimiter.setLimit("t", 2)
        assertTrue(TagRateLimiter.tryAcquire("t"))
        assertTrue(TagRateLimiter.tryAcquire("t"))
        assertFalse(TagRateLimiter.tryAcquire("t"))
        assertTrue(TagRateLimiter.tryAcquire("unlimited"))
    }

    @Test
    fun pendingCounterSumsSetSizes() {
        val counter = PendingCounter()
        counter.recount(mapOf("a" to setOf("x", "y"), "b" to null))
        assertEquals(2, counter.count)
        counter.decrease(2)
        assertFalse(counter.hasPending())
    }

    @Test
    fun colorsInterpolateInLinearLight() {
        assertEquals(0xff000000.toInt(), ColorInterpolator.interpolateColor(0f, 0xff000000.toInt(), -1))
        assertEquals(-1, ColorInterpolator.interpolateColor(1f, 0xff000000.toInt(), -1))
        // halfway in linear light is brighter than the sRGB midpoint 0x80
        assertTrue((ColorInterpolator.interpolateColor(0.5f, 0xff000000.toInt(), -1) and 0xff) > 0x80)
    }
}
