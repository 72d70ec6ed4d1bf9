/*
 * Each test builds its own input and checks a single helper's outcome, and none of them share
 * fields. The topics are a dialog click resuming a coroutine continuation, a nickname dialog's
 * input cap and keyboard, a once-only guide, reading a typeface span, message caching behind a
 * switch, and a feedback icon behind a support check. Two tests depend on order inside themselves:
 * the guide test prepares its first view before the second, and the nickname test lets the main
 * looper run before checking the keyboard.
 */
package unnamed

import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alibaba.wukong.im.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/** Helpers that decide something, each on input made here. */
@RunWith(RobolectricTestRunner::class)
class SmallHelpersTest {
    @Test
    fun regenerateConfirmResumesWithSuccessAndMarksConfirmed() {
        // Holds whatever the listener passes to resumeWith, so the test can read it right after
        // onClick returns. It stays null if the listener never resumes, and then the !! below
        // throws.
        var result: Result<ResultWrapper<Any?>>? = null
        // The mutable box the listener is expected to set to true on confirm.
        val confirmed = Ref.BooleanRef()
        val continuation = object : Continuation<ResultWrapper<Any?>> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(r: Result<ResultWrapper<Any?>>) { result = r }
        }
        // The listener is called with a null dialog and button index 0, and its outcome must not
        // depend on either argument.
        RegenerateConfirmListener(continuation, confirmed).onClick(null, 0)
        // getOrThrow rethrows if the continuation was resumed with a failure, so the assertion
        // fails on an exception as well as on a wrapper that is not a success.
        assertTrue(result!!.getOrThrow().isSuccess)
        assertTrue(confirmed.element)
    }

    @Test
    fun nicknameInputIsCappedAndGetsTheKeyboard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val builder = ChangeNicknameDialogBuilder(activity, activity.supportFragmentManager)
        // The content view is built first and then set on the activity, so the input sits in a
        // window where focus and the soft keyboard can be requested.
        val content = builder.createContentView(activity)
        activity.setContentView(content)
        val input = content.findViewById<EditText>(DialogViewIds.dialog_header_input)
        // The first filter must be a LengthFilter capped at 30 characters; if the filters are
        // reordered, this cast throws.
        assertEquals(30, (input.filters[0] as InputFilter.LengthFilter).max)
        assertEquals("DtChangeNicknameExtendBuilder", builder.builderName)
        // Runs main-looper tasks that fall due within 150 ms, so a delayed keyboard request posted
        // by the builder fires before the check.
        ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun editGuideShowsOnlyOnce() {
        val first = EditGuideView()
        first.onPrepare()
        assertTrue(first.isShowing)
        val second = EditGuideView()
        // The second instance, prepared after the first, must not show, so the once-only mark
        // outlives a single view object.
        second.onPrepare()
        assertFalse(second.isShowing)
    }

    @Test
    fun typefaceWordProviderReadsSpanAndFirstWord() {
        val text = SpannableString("  serif words")
        // The span covers the whole text, including the two leading spaces.
        text.setSpan(TypefaceSpan("serif"), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val provider = TypefaceWordProvider()
        assertNotNull(provider.findTypeface(text))
        assertNull(provider.findTypeface("plain"))
        // The extracted word is "serif", so the spaces before the first word are skipped.
        assertEquals("serif", provider.extractWord(text).toString())
    }

    @Test
    fun messageUpdateIsNotCachedWhileTheSwitchIsOff() {
        val message = object : Message { override fun messageId() = 77L }
        MessageCacheHandler().onMessageUpdate(message)
        // Null means the update was not stored, which the test expects while the caching switch is
        // off.
        assertNull(MessageCache.get(77L))
    }

    @Test
    fun feedbackIconStaysOffWhileFeedbackIsNotSupported() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The lookup answers "1" only for the tag key, which makes this message count as tagged
        // for feedback.
        val tagged = object : Message { override fun extension(key: String) = if (key == "systemMsgNPSTag") "1" else null }
        val text = android.text.SpannableStringBuilder("notice")
        SystemMsgFeedbackHelper.appendFeedbackIcon(activity, tagged, text)
        // The text is unchanged: no icon is appended while feedback is unsupported, even for a
        // tagged message.
        assertEquals("notice", text.toString())
    }
}
