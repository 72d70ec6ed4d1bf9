package unnamed

import org.json.JSONObject

/** The answer of a page API handler: its data, or an error code and message. */
sealed class ApiResult {
    data class Success(val data: JSONObject = JSONObject()) : ApiResult()

    data class Error(val errorCode: Int, val errorMessage: String?) : ApiResult()
}
