/*
 * Collects small checks of helper code, each fed input built in the test and asserted to an exact
 * result. HelpersTest runs without the Android runtime. HelpersStartTest runs under Robolectric
 * for helpers that need the Application, an activity, preferences or registered modules. Some
 * tests change shared singletons such as the rate limiter, the build model store and feature
 * switches, and leave them changed.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.content.pm.ActivityInfo
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig
import com.alibaba.doraemon.usability.ZeroUsability
import kotlinx.coroutines.CoroutineExceptionHandler

/** The unnamed/ helpers that compute a result, each on input made here. */
class HelpersTest {
    @Test
    fun numbersParseOrGiveNull() {
        // "1.5e3" parses to 1500; the 0.0 tolerance demands an exact value.
        assertEquals(1.5e3, "1.5e3".toDoubleOrNull()!!, 0.0)
        // Hex float notation: 0x1p-2 is 1 × 2^-2 = 0.25.
        assertEquals(0.25f, "0x1p-2".toFloatOrNull()!!, 0f)
        // Two decimal points give null instead of throwing.
        assertNull("1.2.3".toDoubleOrNull())
    }

    @Test
    fun unsignedMath() {
        // -1L read as unsigned is 2^64−1, the largest value, so it compares above 1.
        assertTrue(compareUnsignedLong(-1L, 1L) > 0)
        // -2L unsigned is 2^64−2, and half of that is 2^63−1, which is Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, divideUnsignedLong(-2L, 2L))
        // All 64 bits set print as 2^64−1.
        assertEquals("18446744073709551615", (-1L).toUnsignedString())
    }

    @Test
    fun emptyLongRangesAreEqual() {
        // Both ranges are empty because the end is below the start, and they are expected to be
        // equal whatever their bounds.
        assertEquals(LongRange(1, 0), LongRange(5, 2))
        // The upper bound is inclusive: 3 is in 1..3, 4 is not.
        assertTrue(LongRange(1, 3).contains(3L))
        assertFalse(LongRange(1, 3).contains(4L))
    }

    @Test
    fun rateLimiterRefusesPastItsLimit() {
        // With a limit of 2 for "t", two acquisitions pass and the third is refused.
        TagRateLimiter.setLimit("t", 2)
        assertTrue(TagRateLimiter.tryAcquire("t"))
        assertTrue(TagRateLimiter.tryAcquire("t"))
        assertFalse(TagRateLimiter.tryAcquire("t"))
        // A tag with no limit set is expected to be let through.
        assertTrue(TagRateLimiter.tryAcquire("unlimited"))
    }

    @Test
    fun pendingCounterSumsSetSizes() {
        val counter = PendingCounter()
        // "a" adds its 2 elements and the null set for "b" adds 0, giving 2.
        counter.recount(mapOf("a" to setOf("x", "y"), "b" to null))
        assertEquals(2, counter.count)
        // Decreasing by 2 takes the count to 0, so nothing is pending.
        counter.decrease(2)
        assertFalse(counter.hasPending())
    }

    @Test
    fun colorsInterpolateInLinearLight() {
        // Fraction 0 gives the start colour, opaque black; fraction 1 gives the end colour, -1,
        // which is 0xffffffff, opaque white.
        assertEquals(0xff000000.toInt(), ColorInterpolator.interpolateColor(0f, 0xff000000.toInt(), -1))
        assertEquals(-1, ColorInterpolator.interpolateColor(1f, 0xff000000.toInt(), -1))
        // halfway in linear light is brighter than the sRGB midpoint 0x80
        assertTrue((ColorInterpolator.interpolateColor(0.5f, 0xff000000.toInt(), -1) and 0xff) > 0x80)
    }

    @Test
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun handlerFailureIsCombinedWithTheOriginal() {
        val original = IllegalStateException("a")
        // Combining an exception with itself returns that same instance.
        assertTrue(combineExceptions(original, original) === original)
        val thrown = IllegalArgumentException("b")
        val combined = combineExceptions(original, thrown)
        // Otherwise the handler's throwable becomes the cause and the original is attached as
        // suppressed.
        assertTrue(combined.cause === thrown && combined.suppressed[0] === original)
        var handled: Throwable? = null
        // A handler in the context receives the exception unchanged.
        handleCoroutineException(CoroutineExceptionHandler { _, e -> handled = e }, original)
        assertTrue(handled === original)
    }

    @Test
    fun shortArrayBuilderKeepsInitialAndAppended() {
        val builder = ShortArrayBuilder(shortArrayOf(1, 2))
        // Ten appends after two initial values make 12. The builder must grow past its starting
        // array and keep the order.
        for (i in 3..12) builder.append(i.toShort())
        assertEquals((1..12).map { it.toShort() }, builder.build().toList())
    }

    @Test
    fun cancelHandlerRunsOnceAndDeferredCompletes() {
        var runs = 0
        val handler = OnceCancelHandler { runs++ }
        handler.invoke(null)
        // invoke and onCancel both run the same action; only the first call counts, so runs stays
        // 1.
        handler.onCancel(null)
        assertEquals(1, runs)
        val deferred = CompletableDeferred<String>()
        // The first complete wins; the second returns false and the value stays "x".
        assertTrue(deferred.complete("x") && !deferred.complete("y"))
        assertEquals("x", deferred.getCompleted())
        assertTrue(CompletableJob().complete())
        assertEquals("<REMOVE_PREPARED>", REMOVED_SENTINEL.toString())
    }

    @Test
    fun stepFailureAlsoFailsTheFlow() {
        // One report is expected to raise two counters: the step path with its reason, and the
        // flow path with the same reason.
        RichInputPredictMonitor.reportStepFailSame("parse", "timeout")
        assertEquals(1, ZeroUsability.getCount("IM", "rich_input_predict/parse/fail/timeout"))
        assertEquals(1, ZeroUsability.getCount("IM", "rich_input_predict/fail/timeout"))
    }

    @Test
    fun slotConfigsReadTheirRawConfig() {
        val card = CardSlotConfig()
        assertNull(card.getSortIndex())
        // "3" parses to 3; a non-number such as "x", or no config at all, gives null.
        card.setRawConfig(RawConfig(mapOf("sort" to "3")))
        assertEquals(3, card.getSortIndex())
        card.setRawConfig(RawConfig(mapOf("sort" to "x")))
        assertNull(card.getSortIndex())
        val app = AppSlotConfig()
        app.setRawConfig(RawConfig(mapOf("name" to "Mail")))
        assertEquals("Mail", app.getName())
        assertNull(app.getIconUrl())
        // isEmpty is expected to be true here, although a name is set and only the icon URL is
        // missing.
        assertTrue(app.isEmpty)
    }

    @Test
    fun errorGoesToConsumerThenDownstream() {
        val seen = ArrayList<Throwable>()
        val error = IllegalStateException("e")
        // The consumer sees the error, and the same error still reaches the subscriber.
        ErrorResumeSingle(io.reactivex.Single.error<Int>(error)) { seen.add(it) }.test().assertError(error)
        assertEquals(listOf<Throwable>(error), seen)
        // If the consumer itself throws, the subscriber gets a CompositeException instead.
        ErrorResumeSingle(io.reactivex.Single.error<Int>(error)) { throw IllegalArgumentException() }
            .test().assertError(io.reactivex.exceptions.CompositeException::class.java)
    }

    @Test
    fun shortArrayDecoderSkipsNegativeTags() {
        // Tags 0, -1, 0 for three elements: the element tagged -1 reads no short and stays 0,
        // giving 7, 0, 9.
        val tags = ArrayDeque(listOf(0, -1, 0))
        val shorts = ArrayDeque(listOf<Short>(7, 9))
        val reader = object : DataReader {
            override fun readTag() = tags.removeFirst()
            override fun readShort() = shorts.removeFirst()
        }
        assertEquals(listOf<Short>(7, 0, 9), (ShortArrayDecoder.getInstance().decode(reader, 3) as ShortArray).toList())
    }

    @Test
    fun buildModelIsKept() {
        // Before any set, first is false; after setBuildModel it is true, with the stored model as
        // second.
        assertEquals(false, BuildModelStore.getBuildModel().first)
        BuildModelStore.setBuildModel("Pixel")
        assertEquals(true, BuildModelStore.getBuildModel().first)
        assertEquals("Pixel", BuildModelStore.getBuildModel().second)
    }

    @Test
    fun binaryVersionReadsAndCompares() {
        // Three main numbers and one extra: extraNumbers holds the 7, and toString joins all four.
        val v = object : BinaryVersion(1, 2, 3, 7) {}
        assertEquals("1.2.3.7", v.toString())
        assertEquals(listOf(7), v.extraNumbers)
        // 1.2.3 is at least 1.2.0 but below 1.3.0.
        assertTrue(v.isAtLeast(1, 2, 0) && !v.isAtLeast(1, 3, 0))
        // With -1 as the second number, toString is expected to print only "1".
        assertEquals("1", object : BinaryVersion(1, -1, 3) {}.toString())
        // Two versions with major 0 and different minors are expected to be incompatible.
        assertFalse(object : BinaryVersion(0, 1) {}.isCompatibleWith(object : BinaryVersion(0, 2) {}))
    }

    @Test
    fun pushCommandRoundTripsOnlySetFields() {
        val sent = PushCommand().setCode(-3).setName("ding").setDuration(300000L)
        val out = java.io.ByteArrayOutputStream()
        sent.writeTo(com.xiaomi.push.c(out))
        // The bytes written must match the size the command reports.
        assertEquals(sent.serializedSize, out.size())
        // an unknown field 20 (varint) before the known ones is skipped
        val read = PushCommand().mergeFrom(ProtoReader(byteArrayOf(0xa0.toByte(), 1, 5) + out.toByteArray()))
        assertEquals(-3, read.code)
        assertEquals("ding", read.name)
        assertEquals(300000L, read.duration)
        // Level was never set, so hasLevel stays false after the round trip.
        assertFalse(read.hasLevel())
    }
}

/** The helpers that need the program started (its Application) or a screen. */
@RunWith(RobolectricTestRunner::class)
class HelpersStartTest {
    @Test
    fun realmOrgConfigPluginFollowsItsSwitch() {
        // The plugin's switch id is fixed. It reads false by default and true once that toggle is
        // enabled.
        val plugin = ModuleManager.getInstance().getPlugin(BaseFpConfigPlugin::class.java)
        assertEquals("realm_ecological_org_config", plugin.fpConfigId)
        assertFalse(plugin.isConfigTrue)
        FeatureToggles.getInstance().setEnabled("realm_ecological_org_config", true)
        assertTrue(plugin.isConfigTrue)
    }

    @Test
    fun immersiveModeSetsOrientation() {
        val activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        // With the first two flags true, the activity asks for sensor landscape; with all flags
        // false, it asks for portrait.
        WindowUtils.applyImmersive(activity, true, true, false)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        WindowUtils.applyImmersive(activity, false, false, false)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun groupPhotoFooterNamesTheApp() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val text = GroupPhotoFooterHolder(android.widget.FrameLayout(app)).itemView as android.widget.TextView
        // The footer appends the app name string to fixed text and limits itself to one line.
        assertEquals("Group photo taken with " + app.getString(R.string.app_name), text.text.toString())
        assertEquals(1, text.maxLines)
    }

    @Test
    fun beaconsAndRegionSurviveABundle() {
        val region = org.dingtalkbeacon.beacon.Region()
        val bundle = BeaconRegionBundle(listOf(org.dingtalkbeacon.beacon.Beacon(), org.dingtalkbeacon.beacon.Beacon()), region).toBundle()
        val back = BeaconRegionBundle.fromBundle(bundle)
        assertEquals(2, back.beacons.size)
        // The region comes back as the very same instance, not an equal one.
        assertTrue(back.region === region)
    }

    @Test
    fun dialogTrackerShowsOneDialogAtATime() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val first = TrackableDialog(activity)
        val second = TrackableDialog(activity)
        DialogTracker.track(first)
        // Tracking a second dialog leaves only that one showing.
        DialogTracker.track(second)
        assertFalse(first.isShowing)
        assertTrue(second.isShowing)
    }

    @Test
    fun savedNotifyTaskIsFinishedOnce() {
        NotifyTaskStore.saveTaskId(42L)
        // Saving null afterwards is expected not to drop 42, since finishing still reports 42.
        NotifyTaskStore.saveTaskId(null)
        NotifyTaskStore.finishSavedTask()
        assertTrue(ImServices.getInstance().getNotificationTaskManager().finishedTaskIds.contains(42L))
        // After finishing, the stored task id is -1.
        assertEquals(-1L, PreferenceUtils.getLong("sp_key_open_msg_notification_task", 0L))
    }

    @Test
    fun msgTransferAdvancesThroughConfiguredStages() {
        val entry = com.alibaba.wukong.im.message.transfer.config.MsgTransferConfigEntry()
        entry.enable = true
        entry.version = 2
        // The state starts at the first stage. Two advances reach 3000, and a third advance
        // returns false and stays there.
        entry.stage = intArrayOf(1000, 2000, 3000)
        val state = MsgTransferState(entry)
        assertEquals(1000, state.currentStage)
        assertTrue(state.advanceStage() && state.advanceStage())
        assertFalse(state.advanceStage())
        assertEquals(3000, state.currentStage)
        assertFalse(state.isTransferFinished)
        state.markTransferFinished()
        assertTrue(state.isTransferFinished)
        // With the VIP-only switch on, a new state for the same entry is expected not to transfer.
        FeatureConfig.setSwitch("msg_transfer_vip_only", true)
        assertFalse(MsgTransferState(entry).shouldTransfer())
    }

    @Test
    fun mimeHeadersWriteVisibleLinesAndEncodeNonAscii() {
        val headers = MimeHeaders()
        headers.add("Subject", "h\u00e9llo")
        headers.add("X-Android-Attachment-StoreData", "internal")
        // The internal store-data header is left out of the output. The non-ASCII Subject is
        // written as an ISO-8859-1 Q-encoded word, with é as =E9, and every line ends in CRLF.
        headers.add("To", "a@b.c")
        val out = java.io.ByteArrayOutputStream()
        headers.writeTo(out)
        assertEquals("Subject: =?ISO-8859-1?Q?h=E9llo?=\r\nTo: a@b.c\r\n", out.toString())
    }

    @Test
    fun hermiteDataKeepsCopiesOfItsInput() {
        val zero = org.apache.commons.math3.util.Decimal64.ZERO
        val one = org.apache.commons.math3.util.Decimal64.ONE
        val ys = arrayOf(one)
        val data = FieldHermiteInterpolationData(zero, arrayOf(zero), ys, null, arrayOf(arrayOf(one)))
        // Changing the caller's array after construction leaves the data as it was: value and
        // first derivative both read one.
        ys[0] = zero
        assertEquals(one, data.getDerivative(0)[0])
        assertEquals(one, data.getDerivative(1)[0])
    }
}
