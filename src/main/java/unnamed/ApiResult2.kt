package unnamed

/**
 * The outcome of an API call awaited in a coroutine: the data, or the error code and message.
 */
class ApiResult2<T> private constructor(
    val isSuccess: Boolean,
    val data: T?,
    val errorCode: String?,
    val errorMessage: String?
) {
    companion object {
        fun <T> success(data: T?): ApiResult2<T> = ApiResult2(true, data, null, null)

        fun <T> failure(code: String?, message: String?): ApiResult2<T> = ApiResult2(false, null, code, message)
    }
}
