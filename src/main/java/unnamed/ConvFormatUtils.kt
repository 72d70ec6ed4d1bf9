package unnamed

/** Request values the chat input sends with its rich-text requests. */
object ConvFormatUtils {
    /** The conversation id, replied message id and scene, each put only when given. */
    @JvmStatic
    fun buildRequestParams(cid: String?, replyMsgId: String?, scene: String?): Map<String, String> {
        val params = HashMap<String, String>()
        cid?.let { params["cid"] = it }
        replyMsgId?.let { params["replyMsgId"] = it }
        scene?.let { params["scene"] = it }
        return params
    }
}
