package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface

/** Entry points that load conference/minutes screens: here, sharing a minutes item. */
object ConfLoader {

    /** Shares the item's minutes through the minutes module, which reports to the listener. */
    @JvmStatic
    fun share(activity: Activity, itemData: FlashItemData, listener: ApiEventListener<*>?) {
        FlashMinutesInterface.getInstance().shareMinutes(activity, itemData.uuid, listener)
    }

    /** Shares the detail page's minutes, from the activity that hosts the fragment manager. */
    @JvmStatic
    fun showShareDialog(fragmentManager: FragmentManager, data: DetailData, listener: ApiEventListener<*>?) {
        val activity = fragmentManager.fragments.firstNotNullOfOrNull { it.activity }
        if (activity == null) {
            listener?.onException("-1", "no activity to share from")
            return
        }
        FlashMinutesInterface.getInstance().shareMinutes(activity, data.uuid, listener)
    }

    // part 11 (teleconf plugin)
    /** The conference's details by its id, told to the listener (the error's code and message on failure). */
    @JvmStatic
    fun loadConfInfo(activity: Activity?, confId: String?, listener: ApiEventListener<Any>?) {
        MoziConfMgr.getConfInfoDetail(confId, false, object : com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl> {
            override fun onSuccess(result: com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl?) {
                listener?.onDataReceived(result)
            }

            override fun onFail(error: ConfError?) {
                listener?.onException(error?.getCode(), error?.getMessage())
            }
        })
    }
}
