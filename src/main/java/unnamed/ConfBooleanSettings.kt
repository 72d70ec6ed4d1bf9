package unnamed

import android.content.Context

/** Whether the camera picture is stabilised; kept in the app's preferences. */
class VideoStabilizationSetting(context: Context) : BooleanSetting(context, "video_stabilization", true)

/** Whether the camera focuses by itself; kept in the app's preferences. */
class VideoAutoFocusSetting(context: Context) : BooleanSetting(context, "video_auto_focus", true)

/** Whether a phone call to the user is offered when the network is poor; kept in the app's preferences. */
class BadNetworkCallSetting(context: Context) : BooleanSetting(context, "bad_network_call_self", false)

/** Whether the conference controls hide by themselves; kept in the app's preferences. */
class AutoHideConfSetting(context: Context) : BooleanSetting(context, "auto_hide_conf_control", true)

/** Whether the microphone is muted on joining: the setting SettingsManager keeps under MicDefaultMutePreset. */
typealias MicMuteSetting = BooleanSetting
