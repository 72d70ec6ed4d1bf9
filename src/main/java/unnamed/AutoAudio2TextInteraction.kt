/*
 * Gives subclasses of IClickInteraction and IAutoAudio2Text fallback bodies for the audio-to-text
 * tip members, so a subclass overrides only what it needs. Each member first asks InstrumentAPI
 * whether the shared companion ipChange supports that member's id. If it does, the member forwards
 * this and its arguments to surgeon$dispatch and returns, or returns the dispatched result cast to
 * the declared type. Otherwise two members pass on to the IAutoAudio2Text defaults, the three
 * visibility queries answer false, and the other five do nothing.
 */
package unnamed

import android.view.View
import com.alibaba.android.dingtalkim.chat.clickinteraction.base.IAutoAudio2Text
import com.alibaba.android.dingtalkim.chat.clickinteraction.base.IClickInteraction
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * 自动语音转文字交互接口默认实现
 */
abstract class AutoAudio2TextInteraction : IClickInteraction, IAutoAudio2Text {
    /**
     * Without a patch, the body on IAutoAudio2Text decides what happens; super<IAutoAudio2Text>
     * chooses that interface's body explicitly from the class's two supertypes.
     */
    override fun updateAutoAudio2Feedback(bNeedShow: Boolean, listener: View.OnClickListener?) {
        // The null check comes first, so InstrumentAPI.support is only called when a patch object
        // exists; a supported id lets the forwarded call replace the whole body.
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "1969341160"
            )
        ) {
            ipChange.`surgeon$dispatch`("1969341160", this, bNeedShow, listener)
            return
        }
        super<IAutoAudio2Text>.updateAutoAudio2Feedback(bNeedShow, listener)
    }
    /**
     * The String overload has no local body after the dispatch check, so without a patch it
     * ignores status, text, duration and both listeners; only the CharSequence overload below
     * reaches the interface default.
     */
    override fun updateAutoAudio2TextTip(
        status: AudioTextTipStatus?,
        text: String?,
        duration: Int,
        listener: View.OnClickListener?,
        wordCountListener: View.OnClickListener?
    ) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-74171182"
            )
        ) {
            ipChange.`surgeon$dispatch`(
                "-74171182",
                this,
                status,
                text,
                duration,
                listener,
                wordCountListener
            )
            return
        }
    }

    override fun updateAutoAudio2TextTip(
        status: AudioTextTipStatus?,
        text: CharSequence?,
        duration: Int,
        listener: View.OnClickListener?,
        wordCountListener: View.OnClickListener?
    ) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-1090987528"
            )
        ) {
            ipChange.`surgeon$dispatch`(
                "-1090987528",
                this,
                status,
                text,
                duration,
                listener,
                wordCountListener
            )
            return
        }
        // Forwards all five arguments unchanged to the IAutoAudio2Text default.
        super<IAutoAudio2Text>.updateAutoAudio2TextTip(status, text, duration, listener, wordCountListener)
    }

    override fun hideAutoAudio2TextTip() {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-1740464979"
            )
        ) {
            ipChange.`surgeon$dispatch`("-1740464979", this)
            return
        }
    }

    /**
     * Without a patch, this query and the two below report false, so callers see the tip as hidden
     * and the view as neither visible nor inflated.
     */
    override fun isAutoAudio2TextTipVisible(): Boolean {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "85362311"
            )
        ) {
            // The dispatched value is cast to Boolean, so a null or non-Boolean result throws at
            // this cast instead of returning.
            return ipChange.`surgeon$dispatch`(
                "85362311",
                this
            ) as Boolean
        }
        return false
    }

    override fun isInteractionViewVisible(): Boolean {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-601684837"
            )
        ) {
            return ipChange.`surgeon$dispatch`(
                "-601684837",
                this
            ) as Boolean
        }
        return false
    }

    override fun isViewInflated(): Boolean {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "544170772"
            )
        ) {
            return ipChange.`surgeon$dispatch`(
                "544170772",
                this
            ) as Boolean
        }
        return false
    }

    /**
     * Without a patch, any interactiveParam, null included, leaves everything unchanged.
     */
    override fun refreshInteractionView(interactiveParam: InteractiveParam?) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "756442158"
            )
        ) {
            ipChange.`surgeon$dispatch`("756442158", this, interactiveParam)
            return
        }
    }

    /**
     * Without a patch, the listener is not stored anywhere.
     */
    override fun setAutoAudio2TextRateListener(listener: View.OnClickListener?) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "570608153"
            )
        ) {
            ipChange.`surgeon$dispatch`("570608153", this, listener)
            return
        }
    }

    override fun setAutoAudio2TextTipListener(listener: View.OnClickListener?) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "503180530"
            )
        ) {
            ipChange.`surgeon$dispatch`("503180530", this, listener)
            return
        }
    }

    companion object {
        /**
         * One companion value is the patch lookup for every member and every instance of the
         * class.
         */
        private val ipChange: ISurgeon? = null
    }
}
