package unnamed

/**
 * A flash home page request: the recorder device (0 for none), the paging offset and the chosen
 * filters. The home presenter builds it as FusionQuery, the device source reads it as QueryParams.
 */
data class FusionRequest(
    val deviceId: Long = 0L,
    val offset: String = "0",
    val belongingConditionId: String? = null,
    val sourceConditionIdList: List<String>? = null
) {
    fun deviceId(): Long = deviceId

    fun offset(): String = offset

    fun filterType(): String? = belongingConditionId

    fun sourceTypes(): List<String>? = sourceConditionIdList
}

typealias FusionQuery = FusionRequest

typealias QueryParams = FusionRequest
