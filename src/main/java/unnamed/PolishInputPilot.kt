/*
 * Input pilot for the POLISH scene. It adds the current input text, and a flag for whether that
 * text is longer than mThreshold, to the extra params the base class builds.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.input.pilot.IInputPilotHost
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.session.v7.view.SFrameLayout
import com.alibaba.wukong.im.Conversation

class PolishInputPilot(mHost: IInputPilotHost,
                       mConversation: Conversation,
                       mContainer: SFrameLayout,
                       mCard: PolishCard,
                       private val mThreshold: Int) : InputPilotBase(mHost, mConversation, mContainer, mCard, InputPilotScene.POLISH) {

    override fun fillExtraParams(map: MutableMap<String, String>) {
        super.fillExtraParams(map)
        host.inputText.let {
            map["inputContent"] = it
            // A text of 51 characters with a threshold of 50 gives "1"; exactly 50 characters
            // gives "0".
            map["exceedThreshold"] = if (it.length > mThreshold) "1" else "0"
        }
    }

    companion object

}
