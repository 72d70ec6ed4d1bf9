package unnamed

import com.alibaba.android.dingtalkim.chat.input.pilot.IInputPilotHost
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.session.v7.view.SFrameLayout
import com.alibaba.wukong.im.Conversation

/**
 * A helper above the chat input that shows a card in its container for one scene. A request for
 * the card carries the scene and the conversation, and what each pilot adds.
 */
open class InputPilotBase(
    val host: IInputPilotHost,
    val conversation: Conversation,
    val container: SFrameLayout,
    val card: PolishCard,
    val scene: InputPilotScene
) {
    open fun fillExtraParams(map: MutableMap<String, String>) {
        map["scene"] = scene.name
        map["cid"] = conversation.conversationId()
    }
}
