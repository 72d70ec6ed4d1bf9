package unnamed

import com.alibaba.android.user.vip365.avatar.ResultCodes

/**
 * The outcome of a step of making a motion avatar: its data, or the code it ended with.
 */
class ResultWrapper<T> private constructor(val code: String, val data: T?) {
    val isSuccess: Boolean
        get() = code == ResultCodes.Success.name

    companion object {
        fun <T> success(data: T?): ResultWrapper<T> = ResultWrapper(ResultCodes.Success.name, data)

        fun <T> error(code: ResultCodes): ResultWrapper<T> = ResultWrapper(code.name, null)
    }
}
