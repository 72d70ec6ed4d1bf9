/*
 * A control bar that is inflated lazily and hidden at first. Its accept button passes the current
 * session's caller uid to GuestAcceptHelper, and this class receives the outcome as the
 * DDCallback. Each outcome leads to a toast posted through BackgroundExecutor: success shows the
 * unbound message, and failure shows the bound network error message.
 */
package unnamed

import android.view.View
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.widget.AbstractTeleConfLazyView

internal class GuestControlBar : AbstractTeleConfLazyView(), DDCallback<Any?> {

    companion object {

        private fun toastUnbindedError() {
            ToastNotifier.get().commonNotify(RingtoneStringIds.dt_conf_door_guard_toast_accept_unbinded)
        }

        private fun toastBindedNetworkError() {
            ToastNotifier.get().commonNotify(RingtoneStringIds.dt_conf_door_guard_toast_accept_binded_network_error)
        }
    }

    override fun getContentId(): Int = LayoutIds2.tele_ui_door_guard_control_bar

    override fun initView() {
        super.initView()
        // The uid is read once, at init, so every later click uses this value. It is null when
        // there is no session or caller.
        val uid = sessionHolder().currentSession()?.caller?.uid
        LogWriter.info("GuestControlBar","initView deviceUid=$uid")
        val rootView = lazyRootView()
        rootView?.findViewById<View>(ViewIds3.conf_door_guard_accept_guest)?.setOnClickListener { it ->
            LogWriter.info("GuestControlBar","accept button clicked")
            GuestAcceptHelper.acceptGuest(uid,this)
        }
    }

    override fun shouldShowOnInit(): Boolean = false

    override fun onSuccess(result: Any?) {
        LogWriter.info("GuestControlBar","onSuccess")

        showUnbindedError()
    }

    /**
     * Only the error's reason is logged; it does not change which toast is shown.
     */
    override fun onFail(error: ConfError?) {
        LogWriter.info("GuestControlBar","onFail reason=${error?.reason()}")
        showBindedNetworkError()
    }


    fun showUnbindedError() {
        BackgroundExecutor.post(Runnable { toastUnbindedError() })
    }

    fun showBindedNetworkError() {
        BackgroundExecutor.post(Runnable { toastBindedNetworkError() })
    }

}
