package unnamed

/** A flash home page request: the paging offset and the chosen filters. */
data class FusionRequest(
    val offset: String = "0",
    val belongingConditionId: String? = null,
    val sourceConditionIdList: List<String>? = null
)
