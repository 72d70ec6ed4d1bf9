/*
 * Binds a RecyclerView of chat danmaku to its list model and keeps the view's visibility in step
 * with the data. The constructor wires the model, adapter and view, then registers this controller
 * as the model's change listener. The model then calls onDataRangeAdd and onDataRangeRemove, which
 * notify the adapter and show or hide the list according to the stored danmaku setting. Behaviour
 * splits on isDanmakuMode, which is read once from a feature flag. Each method first offers the
 * call to the instrumentation hook and skips its body when the hook takes it.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.chat.danmaku.ITeleDanmakuListener
import com.alibaba.android.teleconf.chat.danmaku.TeleDanmakuListAdapter
import com.alibaba.android.teleconf.chat.danmaku.TeleDanmakuListModel
import com.alibaba.android.teleconf.chat.input.ChatBar
import com.alibaba.android.teleconf.chat.setting.ChatDanmakuSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.doraemon.androidutils.HandlerUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class DanmakuListController : TeleDanmakuListModel.OnDataChangeListener {
    @JvmField
    val recyclerView: RecyclerView
    @JvmField
    var session: IConfSession? = null
    @JvmField
    val chatBar: ChatBar?
    @JvmField
    val isDanmakuMode: Boolean
    @JvmField
    val model: TeleDanmakuListModel
    @JvmField
    val adapter: TeleDanmakuListAdapter

    constructor(
        recyclerView: RecyclerView,
        chatBar: ChatBar?,
        danmakuMentionListener: ITeleDanmakuListener
    ) {
        this.recyclerView = recyclerView
        this.chatBar = chatBar
        // Fixed for this controller's lifetime; a later change to the flag does not affect an
        // existing controller.
        this.isDanmakuMode = ConfFeatureFlags.isDanmuCrashFixEnabled()
        this.model = TeleDanmakuListModel(danmakuMentionListener)
        this.adapter = TeleDanmakuListAdapter(this.model)
        recyclerView.setAdapter(adapter)
        // Registered after the adapter is set on the view, so every change callback notifies an
        // adapter that is already attached.
        this.model.setOnDataChangeListener(this)
    }

    fun setSession(session: IConfSession?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-87579751")) {
            surgeon!!.`surgeon$dispatch`("-87579751", arrayOf<Any?>(this, session))
            return
        }

        this.session = session
        // The model is reset first, then the adapter receives the new session; null is accepted
        // and passed on to both.
        model.reset()
        adapter.setSession(session)
    }

    override fun onDataRangeAdd(startPosition: Int, size: Int, hasUnratedMsgEvent: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "752380277")) {
            surgeon!!.`surgeon$dispatch`(
                "752380277",
                arrayOf<Any?>(this, startPosition, size, hasUnratedMsgEvent)
            )
            return
        }

        // Only ever sets the chat bar flag; a false value never clears a flag set earlier.
        if (hasUnratedMsgEvent) {
            chatBar?.setHasNewMessage(true)
        }

        adapter.notifyItemRangeInserted(startPosition, size)
        // The list is shown only when the setting exists, getValue(true) is true and the model has
        // data. In danmaku mode the view is simply made visible. Otherwise it scrolls to position
        // 0 unless the other feature flag is on, and a GONE view has its child views removed
        // before being shown.
        if (isDanmakuMode) {
            val danmakuSetting = this.danmakuSetting
            if ((danmakuSetting != null) && danmakuSetting.getValue(true) && !model.getListData()
                    .isEmpty()
            ) {
                recyclerView.setVisibility(View.VISIBLE)
            }
        } else {
            if (!ConfFeatureFlags.isDanmakuRecycleViewHeightFixEnabled()) {
                recyclerView.scrollToPosition(0)
            }
            val danmakuSetting = this.danmakuSetting
            if ((danmakuSetting != null) && danmakuSetting.getValue(true) && !model.getListData()
                    .isEmpty()
            ) {
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.removeAllViews()
                    recyclerView.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    val danmakuSetting: ChatDanmakuSetting?
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1447717743")) {
                return surgeon!!.`surgeon$dispatch`("-1447717743", arrayOf<Any?>(this)) as ChatDanmakuSetting?
            }

            // Looked up on every read. Anything that is not a ChatDanmakuSetting, including null,
            // yields null, which keeps the list from being shown.
            val existSetting = SettingsManager.INSTANCE.getSetting(
                TeleSettingKey.ChatDanmaku
            )
            if (existSetting is ChatDanmakuSetting) {
                return existSetting
            }
            return null
        }

    override fun onDataRangeRemove(startPosition: Int, size: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1354338810")) {
            surgeon!!.`surgeon$dispatch`("-1354338810", arrayOf<Any?>(this, startPosition, size))
            return
        }

        adapter.notifyItemRangeRemoved(startPosition, size)
        // In danmaku mode a removal only notifies the adapter, and the view is never hidden here.
        if (isDanmakuMode) {
            return
        }

        if (!ConfFeatureFlags.isDanmakuRecycleViewHeightFixEnabled()) {
            recyclerView.scrollToPosition(0)
        }
        if (model.getListData().isEmpty()) {
            // Hiding is posted to the main looper, so it runs after this call returns. The posted
            // runnable checks the hook under its own id.
            HandlerUtils.getMainLooperHandler().post(Runnable {
                val hideSurgeon = `$surgeonFlag`
                if (InstrumentAPI.support(hideSurgeon, "774079977")) {
                    hideSurgeon!!.`surgeon$dispatch`("774079977", arrayOf<Any?>(this@DanmakuListController))
                    return@Runnable
                }

                recyclerView.setVisibility(View.GONE)
            })
        }
    }

    fun clearList() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1323667467")) {
            surgeon!!.`surgeon$dispatch`("1323667467", arrayOf<Any?>(this))
            return
        }

        // Delegates to the model; no adapter or view call is made here.
        model.clear()
    }

    fun filterList(keyword: String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1048266920")) {
            surgeon!!.`surgeon$dispatch`("1048266920", arrayOf<Any?>(this, keyword))
            return
        }

        // A null keyword is passed to the model as it is.
        model.filter(keyword)
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
