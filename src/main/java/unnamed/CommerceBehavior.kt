package unnamed

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel

/**
 * The minutes licence data of a recording session, as the server sent it with the conference.
 * Without it (no licence granted) no paid feature is enabled.
 */
class CommerceBehavior : Behavior() {
    var commerceResult: CommerceResultModel? = null
        private set

    fun setCommerceResult(result: CommerceResultModel?) {
        commerceResult = result
    }

    fun hasCommerceData(): Boolean {
        return commerceResult != null
    }
}
