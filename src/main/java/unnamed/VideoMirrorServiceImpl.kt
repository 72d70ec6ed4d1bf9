/*
 * Applies the stored video-mirror setting to the conference camera when a session starts, and lets
 * callers change it later. Mirroring defaults to on when the setting is missing or is not a
 * VideoMirrorSetting. Both paths call setMirror with true as the second argument, and nothing
 * happens when the session has no client or camera controller.
 */
package unnamed

import android.content.Context
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict
import com.alibaba.android.teleconf.mozi.mirror.IVideoMirrorService
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.VideoMirrorSetting

@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.PRE)
class VideoMirrorServiceImpl : BaseConfService(), IVideoMirrorService {
    override fun initSession(context: Context, confSession: IConfSession) {
        // The parent setup runs first, so that getConfSession() can later return this session for
        // setVideoMirror.
        super.initSession(context, confSession)
        val setting = TeleSettingManager.getSetting(TeleSettingKey.VideoMirror) as? VideoMirrorSetting
        val enable = setting?.getValue(true) ?: true
        confSession.mcsClient?.cameraController?.setMirror(enable, true)
    }

    override fun setVideoMirror(enable: Boolean) {
        AppLog2.log(TAG, "setVideoMirror: $enable")
        getConfSession().mcsClient?.cameraController?.setMirror(enable, true)
    }

    companion object {
        private const val TAG = "VideoMirrorServiceImpl"
    }
}
