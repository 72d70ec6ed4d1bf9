package unnamed

/** The request values of the chat input: the extra headers and params its rich-text requests carry. */
class RichInputRequestModel : RequestModel(null) {
    var extraHeaders: Map<String, String> = emptyMap()
        private set
    var extraParams: Map<String, String> = emptyMap()
        private set

    fun setExtraHeaders(headers: Map<String, String>) {
        extraHeaders = headers
    }

    fun setExtraParams(params: Map<String, String>) {
        extraParams = params
    }
}
