package unnamed

import android.app.AlertDialog
import android.content.Context
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.asr.AsrService

/** Opens the choice of who receives the AI summary: the initiator (receiver type 1) or all members (0). */
object ReceiverSettingNavigator {
    @JvmStatic
    fun open(context: Context, session: IConfSession) {
        val asrService = session.getAPI(AsrService::class.java) ?: return
        val items = arrayOf(
            context.getString(RingtoneStringIds.dt_conf_initiator),
            context.getString(RingtoneStringIds.dt_conf_asr_send_to_all_member)
        )
        AlertDialog.Builder(context)
            .setItems(items) { _, which -> asrService.updateReceiverType(if (which == 0) 1 else 0, null) }
            .show()
    }
}
