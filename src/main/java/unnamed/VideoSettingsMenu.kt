/*
 * Builds grouped settings screens for a conference and binds them into views. The build methods
 * read TeleSettings entries, session state and feature flags, then turn each visible option into a
 * switch or action item collected in a HomeManageGroup. bindGroups then inflates one group layout
 * per HomeManageGroup and one list row per item, choosing how to bind the row by the item's type.
 * Switch callbacks write the new value back to the setting object, AsrSettingHelper or the live
 * AsrService, while action callbacks only pass the row's ViewIds constant to a listener. The bind
 * helpers further down adjust rows after bindGroups has created them, typically from its
 * itemCustomizer, and the text helpers map stored values to labels.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.dingtalkui.grouplist.DtGroupListView
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.asr.AsrService
import com.alibaba.android.teleconf.chat.setting.ChatDanmakuSetting
import com.alibaba.android.teleconf.mozi.biz.aiagent.AsrSettingHelper
import com.alibaba.android.teleconf.mozi.biz.purchase.ConfBizFunction
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingClickListener
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.ApplySpeakSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.ConfThemeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseMusicModeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseType
import com.alibaba.android.teleconf.mozi.setting.data.item.SpeakerModeVadSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.VideoMirrorSetting
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.android.teleconf.utils.OnSettingSelectListener

/**
 * A stateless singleton with no fields: every method works only on its arguments and on global
 * singletons such as TeleSettings, so it is safe to call again to rebuild a screen.
 */
object VideoSettingsMenu {

    /**
     * Each of the three switches is added only when TeleSettings returns a setting for its key, so
     * the group can be empty; the checked state is read once here, and every toggle writes to that
     * same setting object through setEnabled.
     */
    fun buildVideoGroup(context: Context, title: String, isPreConf: Boolean): HomeManageGroup {
        val items = mutableListOf<SettingItem>()
        val telepresenceSettings = TeleSettings
        (telepresenceSettings.getSetting(TeleSettingKey.VideoMirror) as VideoMirrorSetting?)?.let { setting ->
            items.add(SwitchSettingItem(
                    ViewIds.conf_manage_item_cam_mirror,
                    ResourceUtils.getString(context, StringIds.dt_conf_video_mirror),
                    ResourceUtils.getString(context, StringIds.dt_conf_video_mirror_footnote),
                    setting.isEnabled(),
                    { view, isChecked -> onMirrorChanged(setting, view, isChecked) }
            ))
        }
        (telepresenceSettings.getSetting(TeleSettingKey.VideoStabilization) as VideoStabilizationSetting?)?.let { setting ->
            items.add(SwitchSettingItem(
                    ViewIds.conf_manage_item_video_stabilization,
                    ResourceUtils.getString(context, StringIds.dt_conf_mozi_video_stabilization),
                    null,
                    setting.isEnabled(),
                    { view, isChecked -> onStabilizationChanged(setting, view, isChecked) }
            ))
        }
        (telepresenceSettings.getSetting(TeleSettingKey.VideoAutoFocusing) as VideoAutoFocusSetting?)?.let { setting ->
            items.add(SwitchSettingItem(
                    ViewIds.conf_manage_item_video_auto_focus,
                    ResourceUtils.getString(context, StringIds.dt_conf_mozi_video_auto_focusing),
                    null,
                    setting.isEnabled(),
                    { view, isChecked -> onAutoFocusChanged(setting, view, isChecked) }
            ))
        }
        return HomeManageGroup(title, items)
    }

    /**
     * The group splits on the session: with no session it shows stored preferences from
     * AsrSettingHelper; in a meeting, hosts see switches backed by the live AsrService state. The
     * auto-open switch is first in every case, and the title always comes from dt_conf_ai_setting
     * rather than from a caller.
     */
    fun buildAsrGroup(context: Context, session: IConfSession?): HomeManageGroup {
        val items = ArrayList<SettingItem>()
        val confInfo = session?.getConfInfo()
        // The preferences are keyed by the conference creator's uid when conference info is
        // available, and otherwise by the current user's uid, so that pre-meeting reads use the
        // user's own values.
        val cid = if (session != null && confInfo != null) confInfo.getCreatorUid() else LongStrings.currentUid()
        // Added in every case. Its callback receives the session even when that is null; the
        // session is only used to build tracking arguments.
        items.add(
            SwitchSettingItem(
                ViewIds.conf_manage_item_ai_auto_asr,
                ResourceUtils.getString(context, StringIds.dt_conf_ai_agent_auto_asr),
                ResourceUtils.getString(context, StringIds.dt_conf_setting_enabled_for_all_conf),
                AsrSettingHelper.isAutoOpenAsr(cid),
                { view, isChecked -> onAutoOpenAsrChanged(session, view, isChecked) }
            )
        )

        // Pre-meeting path: every value comes from stored preferences, and the callbacks only save
        // them locally.
        if (session == null) {
            // With the AI flag on, the checked state is the per-creator allow value; with it off,
            // it is the global allow value. Either way, toggling saves through setAllowAsr.
            items.add(
                SwitchSettingItem(
                    ViewIds.conf_manage_item_ai_allow_asr,
                    ResourceUtils.getString(context, StringIds.dt_conf_ai_agent_allow_asr),
                    ResourceUtils.getString(context, StringIds.dt_conf_ai_setting_tips),
                    if (ConfFeatureFlags.isAiFeatureEnabled()) AsrSettingHelper.isAllowAsr(cid) else AsrSettingHelper.isAllowAsrGlobal(),
                    { view, isChecked -> onAllowAsrChanged(view, isChecked) }
                )
            )
            // Receiver type 0 shows as checked and any other value as unchecked, matching the 0/1
            // mapping that onAllowViewAsrChanged writes back.
            if (ConfFeatureFlags.isAiFeatureEnabled()) {
                items.add(
                    SwitchSettingItem(
                        ViewIds.conf_manage_item_ai_allow_view_asr,
                        ResourceUtils.getString(context, StringIds.dt_conf_ai_agent_allow_view_asr),
                        ResourceUtils.getString(context, StringIds.dt_conf_ai_agent_allow_view_asr_desc),
                        AsrSettingHelper.getReceiverType(cid) == 0,
                        { view, isChecked -> onAllowViewAsrChanged(view, isChecked) }
                    )
                )
            }
            // Returns early, so the host-only items below are never mixed into the pre-meeting
            // group.
            return HomeManageGroup(context.getString(StringIds.dt_conf_ai_setting), items, null)
        }

        // Only a host gets the participant controls; any other member sees just the auto-open
        // switch.
        if (session.getSelf().isHost(true)) {
            // The service or its info may be missing. In that case the allow switch falls back to
            // false and the receiver type falls back to 1, so both switches show unchecked.
            val asrService: AsrService? = session.getAPI(AsrService::class.java)
            val asrInfo = asrService?.getAsrInfo()
            items.add(
                SwitchSettingItem(
                    ViewIds.conf_manage_item_ai_allow_asr,
                    ResourceUtils.getString(context, StringIds.dt_conf_ai_agent_allow_asr),
                    ResourceUtils.getString(context, StringIds.dt_conf_ai_setting_tips),
                    if (ConfFeatureFlags.isAiFeatureEnabled()) (asrInfo?.allowParticipantsStart ?: false) else AsrSettingHelper.isAllowAsrGlobal(),
                    { view, isChecked -> onParticipantsAsrChanged(session, view, isChecked) }
                )
            )
            if (ConfFeatureFlags.isAiFeatureEnabled()) {
                // asrInfo.receiverType, or 1 when there is no info, is compared with 0. For
                // example, a receiverType of 0 shows checked and a missing asrInfo shows
                // unchecked.
                items.add(
                    SwitchSettingItem(
                        ViewIds.conf_manage_item_ai_allow_view_asr,
                        ResourceUtils.getString(context, StringIds.dt_conf_ai_agent_allow_view_asr),
                        ResourceUtils.getString(context, StringIds.dt_conf_ai_agent_allow_view_asr_desc),
                        (asrInfo?.receiverType ?: 1) == 0,
                        { view, isChecked -> onViewAsrChanged(session, view, isChecked) }
                    )
                )
            }
        }
        return HomeManageGroup(context.getString(StringIds.dt_conf_ai_setting), items, null)
    }

    /**
     * Tracks the click before saving. Checking the switch logs
     * "Inmeeting_setting_ai_auto_open_asr_on" with the conference arguments, then stores true.
     */
    private fun onAutoOpenAsrChanged(session: IConfSession?, view: View?, isChecked: Boolean) {
        val suffix = if (isChecked) "on" else "off"
        MeetingLog.trackClickWithArgs("Inmeeting_setting_ai_auto_open_asr_$suffix", MeetingLog.buildConfArgs(session))
        AsrSettingHelper.setAutoOpenAsr(isChecked)
    }

    /**
     * Saves the preference and also pushes it to the running conference through AsrService when
     * that service exists. The null callback means the result of the remote call is not observed
     * here.
     */
    private fun onParticipantsAsrChanged(session: IConfSession, view: View?, isChecked: Boolean) {
        val suffix = if (isChecked) "on" else "off"
        MeetingLog.trackClickWithArgs("Inmeeting_setting_ai_allow_asr_$suffix", MeetingLog.buildConfArgs(session))
        AsrSettingHelper.setAllowAsr(isChecked)
        session.getAPI(AsrService::class.java)?.enableParticipantsStartAsr(isChecked, null)
    }

    /**
     * Pre-meeting counterpart of onParticipantsAsrChanged: it tracks without conference arguments
     * and only stores the preference locally.
     */
    private fun onAllowAsrChanged(view: View?, isChecked: Boolean) {
        val suffix = if (isChecked) "on" else "off"
        MeetingLog.trackClick("Inmeeting_setting_ai_allow_asr_$suffix")
        AsrSettingHelper.setAllowAsr(isChecked)
    }

    /**
     * Maps checked to receiver type 0 and unchecked to 1, then saves that locally and sends it to
     * the live AsrService. This is the same mapping the builder uses to compute the checked state.
     */
    private fun onViewAsrChanged(session: IConfSession, view: View?, isChecked: Boolean) {
        val suffix = if (isChecked) "on" else "off"
        MeetingLog.trackClickWithArgs("Inmeeting_setting_ai_allow_view_asr_$suffix", MeetingLog.buildConfArgs(session))
        val receiverType = if (isChecked) 0 else 1
        AsrSettingHelper.setReceiverType(receiverType)
        session.getAPI(AsrService::class.java)?.updateReceiverType(receiverType, null)
    }

    /**
     * Pre-meeting counterpart of onViewAsrChanged: it uses the same 0/1 mapping but changes only
     * the stored preference.
     */
    private fun onAllowViewAsrChanged(view: View?, isChecked: Boolean) {
        val suffix = if (isChecked) "on" else "off"
        MeetingLog.trackClick("Inmeeting_setting_ai_allow_view_asr_$suffix")
        AsrSettingHelper.setReceiverType(if (isChecked) 0 else 1)
    }

    /**
     * Mute-on-join, noise suppression and music mode are always present. Speed mode appears only
     * in a meeting, and call-me appears only in a meeting whose current session enables
     * PstnInviteV2. When the mute setting is missing, its switch still shows, unchecked, and
     * toggling it changes nothing.
     */
    fun buildMeetingGroup(context: Context, title: String, listener: OnSettingClickListener?, isPreConf: Boolean, session: IConfSession? = null): HomeManageGroup {
        val items = mutableListOf<SettingItem>()
        val telepresenceSettings = TeleSettings

        // 入会静音
        val micMuteSetting = telepresenceSettings.getSetting(TeleSettingKey.MicDefaultMutePreset) as MicMuteSetting?
        items.add(
                SwitchSettingItem(
                        ViewIds.conf_manage_item_mute_when_join,
                        ResourceUtils.getString(context, StringIds.dt_conf_mute_mic_when_join),
                        null,
                        micMuteSetting != null && micMuteSetting.isEnabled(),
                        { view, isChecked -> onMicMuteChanged(micMuteSetting, view, isChecked) }
                )
        )
        // 极速模式
        if (!isPreConf) {
            // The speed-mode state is read from the session through ConfInfoHelper. The session
            // defaults to null, so callers that omit it pass null here.
            items.add(
                SwitchSettingItem(ViewIds.conf_manage_item_audio_mode,
                        ResourceUtils.getString(context, StringIds.dt_conf_speed_mode),
                        ResourceUtils.getString(context, StringIds.dt_conf_speed_mode_desc),
                        ConfInfoHelper.isSpeedMode(session),
                        { view, isChecked -> onSpeedModeChanged(session, view, isChecked) }
                )
            )
        }

        // One mode instance feeds both the noise label and the music switch. The music switch is
        // checked when isLocked is true, which is the same flag bindNoiseSuppressionItem uses to
        // grey out the noise row and show it as closed. A missing setting leaves the mode null, so
        // the label is empty and the switch is unchecked.
        val enhanceNoiseMusicModeSetting = telepresenceSettings.getSetting(TeleSettingKey.EnhanceNoiseMusicMode) as EnhanceNoiseMusicModeSetting?
        val enhanceNoiseMusicMode: EnhanceNoiseMode? = enhanceNoiseMusicModeSetting?.get(EnhanceNoiseMode())
        // 噪音抑制
        items.add(
                ActionSettingItem(
                        ViewIds.conf_manage_item_noise_suppression,
                        ResourceUtils.getString(context, StringIds.dt_conf_video_enhance_noise_v2),
                        ResourceUtils.getString(context, StringIds.dt_conf_video_enhance_noise_detail),
                        getNoiseSuppressionText(context, enhanceNoiseMusicMode),
                        { onNoiseSuppressionClick(listener, it) }
                )
        )
        // 音乐模式
        items.add(
                SwitchSettingItem(
                        ViewIds.conf_manage_item_music_mode,
                        ResourceUtils.getString(context, StringIds.dt_mozi_music_mode),
                        ResourceUtils.getString(context, StringIds.dt_mozi_high_music_mode_detail),
                        enhanceNoiseMusicMode?.isLocked == true,
                        { view, isChecked -> onMusicModeChanged(enhanceNoiseMusicMode, enhanceNoiseMusicModeSetting, view, isChecked) }
                )
        )

        // 会中弱网呼叫自己
        if (!isPreConf && ConfEngine.getInstance().getCurrentSession().isBizFunctionEnabled(ConfBizFunction.PstnInviteV2)) {
            // The call-me condition checks ConfEngine's current session, not the session
            // parameter. A missing setting shows the switch unchecked, and toggling it then has no
            // effect.
            val badNetworkCallSetting = telepresenceSettings.getSetting(TeleSettingKey.BadNetworkCallSelfHint) as BadNetworkCallSetting?
            items.add(
                    SwitchSettingItem(
                            ViewIds.conf_manage_item_call_me,
                            ResourceUtils.getString(context, StringIds.dt_conf_mozi_bad_network_call_me_tip),
                            ResourceUtils.getString(context, StringIds.dt_conf_mozi_bad_network_call_me_tip_detail),
                            badNetworkCallSetting != null && badNetworkCallSetting.isEnabled(),
                            { view, isChecked -> onBadNetworkCallChanged(badNetworkCallSetting, view, isChecked) }
                    )
            )
        }

        return HomeManageGroup(title, items)
    }

    /**
     * Same as buildFeatureGroup with the theme row allowed.
     */
    fun buildFeatureGroupWithDefaults(context: Context, title: String, listener: OnSettingClickListener?, isPreConf: Boolean): HomeManageGroup = buildFeatureGroup(context, title, listener, isPreConf, true)

    /**
     * Rows come in a fixed order: cloud record, theme, auto hide, apply speak, danmaku, then
     * speaker VAD. Each row appears only under its own condition. The speaker VAD switch reads
     * through get(false) and writes through set, while the others use isEnabled/setEnabled.
     */
    fun buildFeatureGroup(
        context: Context,
        title: String,
        listener: OnSettingClickListener?,
        isPreConf: Boolean,
        showTheme: Boolean
    ): HomeManageGroup {
        val items = mutableListOf<SettingItem>()
        val telepresenceSettings = TeleSettings

        // Cloud record shows in every in-meeting build. Before a meeting it shows only when this
        // flag is on, so isPreConf=true with the flag false is the one case that hides it.
        val isShowCloudRecord = ConfFeatureFlags.isCloudRecordSettingEnabled()
        // 会前仅在开关开启时展示云录制
        if (isShowCloudRecord || !isPreConf) {
            items.add(
                    ActionSettingItem(
                            ViewIds.conf_manage_item_cloud_record,
                            ResourceUtils.getString(context, StringIds.dt_conf_cloud_record),
                            null,
                            null,
                            { onCloudRecordClick(listener, it) }
                    )
            )
        }

        // 主题设置
        if (showTheme) {
            // The Theme setting is used only as a presence check; the label comes from
            // ThemeManager's current mode string.
            if ((telepresenceSettings.getSetting(TeleSettingKey.Theme) as ConfThemeSetting?) != null) {
                // "light", "app" and "default" map to their own labels. Any other string,
                // including an unknown one, shows the dark label.
                val themeTextId = when (ThemeManager.getThemeMode()) {
                    "light" -> StringIds.dt_conf_video_setting_appearance_light
                    "app" -> StringIds.dt_conf_video_setting_appearance_follow_app
                    "default" -> StringIds.dt_conf_video_setting_appearance_follow_system
                    else -> StringIds.dt_conf_video_setting_appearance_dark
                }
                // The current theme label is shown as the row's action text, so bindGroups gives
                // the action area the wider 2.5 weight.
                items.add(
                    ActionSettingItem(
                        ViewIds.conf_manage_item_theme,
                        ResourceUtils.getString(context, StringIds.dt_conf_video_setting_appearance),
                        null,
                        ResourceUtils.getString(context, themeTextId),
                        { onThemeClick(listener, it) }
                    )
                )
            }
        }

        // 自动隐藏
        (telepresenceSettings.getSetting(TeleSettingKey.AutoHideConfControl) as AutoHideConfSetting?)?.let { setting ->
            items.add(
                    SwitchSettingItem(
                            ViewIds.conf_manage_item_auto_hide_conf_control,
                            ResourceUtils.getString(context, StringIds.dt_conf_mozi_auto_hide_bar),
                            null,
                            setting.isEnabled(),
                            { view, isChecked -> onAutoHideChanged(setting, view, isChecked) }
                    )
            )
        }

        (telepresenceSettings.getSetting(TeleSettingKey.ShowApplySpeak) as ApplySpeakSetting?)?.let { setting ->
            items.add(
                    SwitchSettingItem(
                            ViewIds.conf_manage_item_apply_speak_dialog,
                            ResourceUtils.getString(context, StringIds.dt_conf_apply_cancel_mute_setting_title),
                            null,
                            setting.isEnabled(),
                            { view, isChecked -> onApplySpeakChanged(setting, view, isChecked) }
                    )
            )
        }

        // Both the flavor config and the danmaku setting are required; if either is missing, the
        // row is left out.
        if (TeleFlavorConfigUtils.isChatDanmakuEnabled()) {
            (telepresenceSettings.getSetting(TeleSettingKey.ChatDanmaku) as ChatDanmakuSetting?)?.let { setting ->
                items.add(
                        SwitchSettingItem(
                                ViewIds.conf_manage_item_show_chat,
                                ResourceUtils.getString(context, StringIds.dt_conf_show_chat_danmaku),
                                ResourceUtils.getString(context, StringIds.dt_conf_chat_show_danmaku_subtitle),
                                setting.isEnabled(),
                                { view, isChecked -> onDanmakuChanged(setting, view, isChecked) }
                        )
                )
            }
        }

        // 语音激励
        (telepresenceSettings.getSetting(TeleSettingKey.SpeakerModeVad) as SpeakerModeVadSetting?)?.let { setting ->
            items.add(
                    SwitchSettingItem(
                            ViewIds.conf_manage_item_speaker_first,
                            ResourceUtils.getString(context, StringIds.dt_conf_setting_voice_encourage),
                            ResourceUtils.getString(context, StringIds.dt_conf_setting_voice_encourage_hint),
                            setting.get(false),
                            { view, isChecked -> onSpeakerVadChanged(setting, view, isChecked) }
                    )
            )
        }

        return HomeManageGroup(title, items)
    }

    /**
     * Privilege description and report are each gated by a flavor flag, while collect-info is
     * always added, so the group holds one to three rows.
     */
    fun buildPrivilegeGroup(context: Context, title: String, listener: OnSettingClickListener?): HomeManageGroup {
        val items = mutableListOf<SettingItem>()

        if (TeleFlavorConfigUtils.isPrivilegeDescriptionEnabled()) {
            items.add(
                    ActionSettingItem(
                            ViewIds.conf_manage_item_privilege_description,
                            ResourceUtils.getString(context, StringIds.dt_conf_privilege_description),
                            null,
                            null,
                            { onPrivilegeClick(listener, it) }
                    )
            )
        }

        if (TeleFlavorConfigUtils.isReportEnabled()) {
            items.add(
                    ActionSettingItem(
                            ViewIds.conf_manage_item_report,
                            ResourceUtils.getString(context, StringIds.dt_conf_screen_share_report),
                            null,
                            null,
                            { onReportClick(listener, it) }
                    )
            )
        }

        items.add(
                ActionSettingItem(
                        ViewIds.conf_manage_item_collect_info,
                        ResourceUtils.getString(context, StringIds.dt_conf_collection_info),
                        null,
                        null,
                        { onCollectInfoClick(listener, it) }
                )
        )

        return HomeManageGroup(title, items)
    }

    // ===== Voice Print Group =====

    fun buildVoicePrintGroup(
            context: Context,
            isVoiceOpened: Boolean,
            hasSpeakerProfiles: Boolean,
            switchListener: OnSettingSelectListener?,
            actionListener: OnSettingClickListener?
    ): HomeManageGroup {
        // Uses the icon-bearing item types, so bindGroups draws a glyph beside each row. The
        // switch reports to switchListener and the row click reports to actionListener.
        val items = mutableListOf<SettingItem>()

        items.add(
                VoicePrintSwitchSettingItem(
                        ViewIds.conf_manage_item_voice_print,
                        ResourceUtils.getString(context, StringIds.dt_flash_minutes_voice_print),
                        ResourceUtils.getString(context, StringIds.dt_flash_minutes_voice_print_desc),
                        ResourceUtils.getString(context, StringIds.ding_icons_VoiceTwo_L_outlined),
                        isVoiceOpened,
                        { view, isChecked -> onVoicePrintSwitched(switchListener, view, isChecked) }
                )
        )

        // The my-voice row shows when voice print is on or when profiles already exist; for
        // example, a switched-off voice print with saved profiles still shows it. With profiles,
        // it shows the "already" subtitle and the ann_clear action label; without them, it shows
        // the description and the capture label.
        if (isVoiceOpened || hasSpeakerProfiles) {
            items.add(
                    VoicePrintActionSettingItem(
                            ViewIds.conf_manage_item_my_voice,
                            ResourceUtils.getString(context, StringIds.dt_flash_minutes_my_voice),
                            ResourceUtils.getString(context, if (hasSpeakerProfiles) StringIds.dt_flash_minutes_my_voice_already else StringIds.dt_flash_minutes_my_voice_desc),
                            ResourceUtils.getString(context, StringIds.ding_icons_Me_L_outlined),
                            ResourceUtils.getString(context, if (hasSpeakerProfiles) StringIds.ann_clear else StringIds.dt_flash_minutes_capture_voice),
                            { onMyVoiceClick(actionListener, it) }
                    )
            )
        }

        // An empty title makes bindGroups hide the title view with GONE.
        return HomeManageGroup("", items)
    }

    /**
     * Same visibility rules as buildVoicePrintGroup, but with plain switch and action items and no
     * icons. The callbacks forward the same ViewIds constants, so one pair of listeners can serve
     * either variant.
     */
    fun buildVoicePrintGroupSimple(
            context: Context,
            isVoiceOpened: Boolean,
            hasSpeakerProfiles: Boolean,
            switchListener: OnSettingSelectListener?,
            actionListener: OnSettingClickListener?
    ): HomeManageGroup {
        val items = mutableListOf<SettingItem>()

        items.add(
                SwitchSettingItem(
                        ViewIds.conf_manage_item_voice_print,
                        ResourceUtils.getString(context, StringIds.dt_flash_minutes_voice_print),
                        ResourceUtils.getString(context, StringIds.dt_flash_minutes_voice_print_desc),
                        isVoiceOpened,
                        { view, isChecked -> onVoicePrintToggled(switchListener, view, isChecked) }
                )
        )

        if (isVoiceOpened || hasSpeakerProfiles) {
            items.add(
                    ActionSettingItem(
                            ViewIds.conf_manage_item_my_voice,
                            ResourceUtils.getString(context, StringIds.dt_flash_minutes_my_voice),
                            ResourceUtils.getString(context, if (hasSpeakerProfiles) StringIds.dt_flash_minutes_my_voice_already else StringIds.dt_flash_minutes_my_voice_desc),
                            ResourceUtils.getString(context, if (hasSpeakerProfiles) StringIds.ann_clear else StringIds.dt_flash_minutes_capture_voice),
                            { onMyVoiceTapped(actionListener, it) }
                    )
            )
        }

        return HomeManageGroup("", items)
    }

    /**
     * Convenience form of bindGroups with no group customizer and no title styler.
     */
    fun bindGroupsSimple(
            container: ViewGroup,
            groups: List<HomeManageGroup>,
            itemCustomizer: ((DtCommonListItemView, Int) -> Unit)? = null
    ) {
        bindGroups(container, groups, itemCustomizer, null, null)
    }

    /**
     * Appends views for the groups to the container without clearing it, so calling it twice
     * duplicates the rows. itemCustomizer runs after each row is fully bound, and groupCustomizer
     * runs once on the container after all groups, not once per group.
     */
    fun bindGroups(
            container: ViewGroup,
            groups: List<HomeManageGroup>,
            itemCustomizer: ((DtCommonListItemView, Int) -> Unit)? = null,
            groupCustomizer: ((ViewGroup) -> Unit)? = null,
            titleStyler: ((TextView) -> Unit)? = null
    ) {
        val inflater = LayoutInflater.from(container.context)
        for (group in groups) {
            // Inflates with attachToRoot false so the container's layout params are applied; the
            // view is then added explicitly below.
            val groupView = inflater.inflate(LayoutIds.lyt_tele_conf_setting_group_item, container, false)
            val titleView = groupView.findViewById<TextView>(ViewIds.conf_setting_group_title)
            val groupList = groupView.findViewById<DtGroupListView>(ViewIds.conf_setting_group_list)
            // Clipping to the RoundOutlineProvider outline rounds the list's corners to
            // ConstantIds.cornerRadius, including the row backgrounds drawn inside it.
            groupList.setClipToOutline(true)
            groupList.outlineProvider = RoundOutlineProvider()
            container.addView(groupView)

            // GONE rather than INVISIBLE, so an untitled group, such as the voice-print groups
            // with "", takes no space for its title.
            titleView.visibility = if (group.title.isNotEmpty()) View.VISIBLE else View.GONE
            titleView.text = group.title
            // Runs after the text is set, so the styler can override any of it.
            if (titleStyler != null) {
                titleStyler(titleView)
            }

            // 整组不可用时置灰并用遮罩拦截点击
            val maskClickListener = group.maskClickListener
            // A group with a mask listener is faded to 0.24 alpha, and its mask view is shown and
            // given the listener, so taps reach the mask. The lookup is null-safe in case the
            // layout lacks the mask view.
            if (maskClickListener != null) {
                groupView.alpha = 0.24f
                val maskView = groupView.findViewById<View>(ViewIds.conf_setting_group_mask)
                maskView?.visibility = View.VISIBLE
                maskView?.setOnClickListener(maskClickListener)
            }

            // The index passed to itemCustomizer counts within the current group and restarts at 0
            // for each group.
            for (itemIndex in group.items.indices) {
                val item = group.items[itemIndex]
                val itemView = DtCommonListItemView(container.context)
                // Giving the row the item's ViewIds constant lets callers find it later with
                // findViewById, using the same id that the click and select callbacks report.
                itemView.id = item.id
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
                groupList.addView(itemView, ViewGroup.LayoutParams(-1, -2))
                itemView.setActionType(item.actionType)
                // bindTipsItem later changes a row to content type 1 with a custom layout,
                // replacing this setting.
                itemView.setContentType(2)
                itemView.setTitleText(item.title)
                itemView.setSubTitleText(item.subtitle)
                // Title and subtitle may wrap up to 5 lines each; the safe calls skip a missing
                // view.
                itemView.getTitleMain()?.apply { maxLines = 5 }
                itemView.getTitleSub1()?.apply { maxLines = 5 }
                // The tag is set only when present, so a row without one keeps the view's default
                // tag.
                val tag = item.tag
                if (tag != null) {
                    itemView.tag = tag
                }
                // Only the four listed item types get type-specific binding; any other SettingItem
                // keeps just the common fields set above.
                when (item) {
                    is ActionSettingItem -> {
                        itemView.getActionTitle().apply {
                            TextStyles.bindText(this, item.actionText)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantIds.actionTextSize.toFloat())
                        }
                        // A null or empty action label gives the action area weight 0.5; any label
                        // widens it to 2.5. For example, the empty text from
                        // getNoiseSuppressionText ends up at 0.5.
                        itemView.setActionLayoutWeight(if (item.actionText.isNullOrEmpty()) 0.5f else 2.5f)
                        // The click listener goes on the whole row, not only on the action text.
                        itemView.setOnClickListener(item.clickListener)
                    }
                    is SwitchSettingItem -> {
                        // The checked state is set before the listener is attached, so building
                        // the row does not invoke the callback that writes the setting or logs a
                        // click.
                        itemView.getSwitch().setChecked(item.checked)
                        itemView.getSwitch().setOnCheckedChangeListener(item.switchListener)
                    }
                    is VoicePrintActionSettingItem -> {
                        // The icon is text (a string resource) drawn in the avatar view, sized in
                        // pixels by ConstantIds.iconTextSize and tinted with the level-1 base
                        // color.
                        itemView.setAvatarType(1)
                        itemView.getIftAvatarView()?.apply {
                            text = item.iconText
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantIds.iconTextSize.toFloat())
                            setTextColor(ResourceUtils.getColor(container.context, ColorIds.ui_common_level1_base_color))
                        }
                        itemView.getActionTitle().apply {
                            TextStyles.bindText(this, item.actionText)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantIds.actionTextSize.toFloat())
                        }
                        // Same weight rule as ActionSettingItem: 0.5 with no label, 2.5 with one.
                        itemView.setActionLayoutWeight(if (item.actionText.isNullOrEmpty()) 0.5f else 2.5f)
                        itemView.setOnClickListener(item.clickListener)
                    }
                    is VoicePrintSwitchSettingItem -> {
                        itemView.setAvatarType(1)
                        itemView.getIftAvatarView()?.apply {
                            text = item.iconText
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantIds.iconTextSize.toFloat())
                            setTextColor(ResourceUtils.getColor(container.context, ColorIds.ui_common_level1_base_color))
                        }
                        // Same order as SwitchSettingItem: state first, listener second, so
                        // binding triggers no callback.
                        itemView.getSwitch().setChecked(item.checked)
                        itemView.getSwitch().setOnCheckedChangeListener(item.switchListener)
                    }
                }

                // Runs after all type-specific binding, so helpers such as disableSwitch,
                // bindSwitchTips or bindTipsItem called from here override what was just set.
                if (itemCustomizer != null) {
                    itemCustomizer(itemView, itemIndex)
                }
            }
        }

        if (groupCustomizer != null) {
            groupCustomizer(container)
        }
    }

    /**
     * A null item or a missing switch makes this a no-op.
     */
    fun setSwitchChecked(item: DtCommonListItemView?, isChecked: Boolean) {
        item?.getSwitch()?.setChecked(isChecked)
    }

    /**
     * Fades the switch to 0.4, clears its click listener and makes it non-clickable, so taps are
     * ignored; the checked state is left as it is.
     */
    fun disableSwitch(item: DtCommonListItemView) {
        item.getSwitch()?.apply {
            alpha = 0.4f
            setOnClickListener(null)
            isClickable = false
        }
    }

    /**
     * Fades the switch like disableSwitch but keeps it clickable, replacing its click handler with
     * a toast showing the message.
     */
    fun bindSwitchTips(item: DtCommonListItemView, message: String) {
        item.getSwitch()?.apply {
            alpha = 0.4f
            setOnClickListener { onSwitchTipsClick(message, it) }
        }
    }

    /**
     * Fades only the title and subtitle, not the action or switch. Setting a new row click
     * listener replaces the one bindGroups attached for action items, so the row then only shows
     * the tips.
     */
    fun bindDisabledItemTips(item: DtCommonListItemView, tips: String) {
        item.getTitleMain()?.alpha = 0.4f
        item.getTitleSub1()?.alpha = 0.4f
        item.setOnClickListener { onTipsClick(tips, it) }
    }

    fun bindNoiseSuppressionItem(item: DtCommonListItemView, noiseMode: EnhanceNoiseMode) {
        // A locked mode makes the row look off: grey title, "close" label whatever the stored
        // type, disabled state. It is still marked clickable.
        if (noiseMode.isLocked) {
            // 锁定时置灰并显示为关闭，但仍可点击
            item.getTitleMain().setTextColor(ThemeAttrUtils.getColor(item.context, AttrIds.tele_ui_attr_common_level3_base, ColorIds.ui_common_level3_base_color))
            item.getActionTitle().text = ResourceUtils.getString(item.context, StringIds.dt_conf_video_enhance_noise_close)
            item.isEnabled = false
            item.isClickable = true
            // setAllowClickWhenDisabled exists only from Android 12 (API 31); on older versions
            // the disabled row does not deliver the click despite isClickable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                item.setAllowClickWhenDisabled(true)
            }
        } else {
            // The unlocked branch restores the level-1 color, the real type label, and the enabled
            // state. A mode whose type is not close, weak or strong shows an empty label.
            item.getTitleMain().setTextColor(ThemeAttrUtils.getColor(item.context, AttrIds.tele_ui_attr_common_level1_base, ColorIds.ui_common_level1_base_color))
            item.getActionTitle().text = getNoiseSuppressionText(item.context, noiseMode)
            item.isClickable = true
            item.isEnabled = true
        }
    }

    /**
     * title and tips are string resource ids. The custom layout must be set first, because
     * tv_title and extra_info are looked up in it; tapping extra_info shows the tips in a toast of
     * at most two lines.
     */
    fun bindTipsItem(item: DtCommonListItemView, title: Int, tips: Int) {
        item.setContentType(1)
        item.setCustomContentLayout(LayoutIds.layout_tele_setting_with_tips_view)
        item.findViewById<TextView>(ViewIds.tv_title).setText(title)
        item.findViewById<TextView>(ViewIds.extra_info).setOnClickListener { onExtraInfoClick(item, tips, it) }
    }

    // ===== Binder =====

    fun bindOptionView(item: DtCommonListItemView) {
        // Puts the selector at position 2, stops the select view from taking taps itself, and
        // hides the right arrow.
        item.setSelectorPosition(2)
        item.getSelectView().isClickable = false
        item.getRightArrow().visibility = View.GONE
    }

    // ===== Helpers =====

    /**
     * 获取静音按钮提示文案
     */
    fun getForceMuteText(session: IConfSession?, context: Context?): String {
         // Parses "mute_on_join" with IntConverter.toIntSafely, so what a missing or malformed
         // value yields depends on that converter.
         val remoteExtension = session?.getRemoteExtension()
         val result = IntConverter.toIntSafely(remoteExtension?.getString("mute_on_join"))
         // -1 and 0 pick their own labels; any other number falls to the auto-mute-over-6 label.
         return when (result) {
            -1 -> ResourceUtils.getString(context, StringIds.dt_conf_mute_on_join_force_enable)
            0 -> ResourceUtils.getString(context, StringIds.dt_conf_mute_on_join_force_disable)
            else -> ResourceUtils.getString(context, StringIds.dt_conf_mute_on_join_force_auto_mute_over_6)
        }
    }

    /**
     * 获取静音按钮提示文案
     */
    fun getMuteOnJoinTip(session: IConfSession?, context: Context?): String {
        // Reads the same "mute_on_join" key as getForceMuteText but parses it differently and maps
        // the result to other labels.
        val remoteExtension = session?.getRemoteExtension()
        val result = remoteExtension?.getString("mute_on_join")
        // A missing or empty value uses the capability default, while a value that fails to parse
        // becomes 0. For example, "abc" gives 0 and "2" gives the else label; a value with spaces
        // such as " 1" also fails to parse and becomes 0.
        val resultValue = if (result != null && !TextUtils.isEmpty(result)) {
            try {
                Integer.parseInt(result)
            } catch (e: Exception) {
                0 // 默认值
            }
        } else {
            ConfCapability.getDefaultMuteOnJoin()
        }
        // -1 picks the device-open message, 0 picks the second label, and any other number picks
        // the auto-mute-over-count label.
        return when (resultValue) {
            -1 -> ResourceUtils.getString(context, StringIds.dt_conf_mozi_device_open_message)
            0 -> ResourceUtils.getString(context, StringIds.df_conf_watermark_not_enabled)
            else -> ResourceUtils.getString(context, StringIds.dt_conf_video_auto_mute_more_then_count)
        }

    }

    /**
     * Maps the noise type value to close, weak or strong. A null mode, a null type or any other
     * value gives "", which bindGroups treats as no action text.
     */
    fun getNoiseSuppressionText(context: Context?, enhanceNoiseMode: EnhanceNoiseMode?): String {
        val noiseEnhancementType: Int? = enhanceNoiseMode?.getNoiseType()?.value

        return when (noiseEnhancementType) {
            EnhanceNoiseType.CLOSE.value -> ResourceUtils.getString(context, StringIds.dt_conf_video_enhance_noise_close)
            EnhanceNoiseType.WEAK.value -> ResourceUtils.getString(context, StringIds.dt_conf_video_enhance_noise_weak)
            EnhanceNoiseType.STRONG.value -> ResourceUtils.getString(context, StringIds.dt_conf_video_enhance_noise_strong)
            else -> ""
        }
    }

    // ===== Click listener handlers =====

    // Meeting group - mic mute
    private fun onMicMuteChanged(setting: MicMuteSetting?, view: View?, isChecked: Boolean) {
        // With a null setting the switch still flips on screen, but nothing is stored.
        setting?.setEnabled(isChecked)
    }

    // Meeting group - noise suppression
    private fun onNoiseSuppressionClick(listener: OnSettingClickListener?, view: View?) {
        // Action handlers only forward the row's ViewIds constant; the listener decides what to
        // open. The view argument is not read.
        listener?.onClick(ViewIds.conf_manage_item_noise_suppression)
    }

    // Meeting group - music mode
    private fun onMusicModeChanged(enhanceNoiseMode: EnhanceNoiseMode?, enhanceNoiseMusicModeSetting: EnhanceNoiseMusicModeSetting?, view: View?, isChecked: Boolean) {
        // Changes the mode instance captured when the group was built, then writes that instance
        // back. A null mode saves nothing; a null setting leaves the change in memory only.
        enhanceNoiseMode?.apply {
            setMusicModeEnabled(isChecked)
            enhanceNoiseMusicModeSetting?.set(this)
        }
    }

    // Meeting group - speed mode
    private fun onSpeedModeChanged(session: IConfSession?, view: View?, isChecked: Boolean) {
        // Tracks first, then applies the speed mode with the manual cause, then logs the event.
        // Checking the switch tracks "openVoiceMode" and logs "open_audio_mode".
        val suffix = if (isChecked) "openVoiceMode" else "closeVoiceMode"
        MeetingLog.trackSpmClick("a21hs.b67393872", suffix, MeetingLog.buildConfArgs(session))
        ConfInfoHelper.setSpeedMode(session, isChecked, "cause_speed_mode_manual")
        val reason = if (isChecked) "open_audio_mode" else "close_audio_mode"
        ConfLogger.logEvent(session, reason, null, "[network][media]", "8")
    }

    // Meeting group - call me
    private fun onBadNetworkCallChanged(setting: BadNetworkCallSetting?, view: View?, isChecked: Boolean) {
        // A null setting means the toggle is not stored.
        setting?.setEnabled(isChecked)
    }

    // Feature group - cloud record
    private fun onCloudRecordClick(listener: OnSettingClickListener?, view: View?) {
        listener?.onClick(ViewIds.conf_manage_item_cloud_record)
    }

    // Feature group - theme
    private fun onThemeClick(listener: OnSettingClickListener?, view: View?) {
        listener?.onClick(ViewIds.conf_manage_item_theme)
    }

    // Feature group - auto hide
    private fun onAutoHideChanged(setting: AutoHideConfSetting, view: View?, isChecked: Boolean) {
        setting.setEnabled(isChecked)
    }

    // Feature group - apply speak
    private fun onApplySpeakChanged(setting: ApplySpeakSetting, view: View?, isChecked: Boolean) {
        setting.setEnabled(isChecked)
    }

    // Feature group - danmaku
    private fun onDanmakuChanged(setting: ChatDanmakuSetting, view: View?, isChecked: Boolean) {
        setting.setEnabled(isChecked)
    }

    // Feature group - speaker first vad
    private fun onSpeakerVadChanged(setting: SpeakerModeVadSetting, view: View?, isChecked: Boolean) {
        // Uses set rather than setEnabled, matching the get(false) read in buildFeatureGroup.
        setting.set(isChecked)
    }

    // Privilege group - description
    private fun onPrivilegeClick(listener: OnSettingClickListener?, view: View?) {
        listener?.onClick(ViewIds.conf_manage_item_privilege_description)
    }

    // Privilege group - report
    private fun onReportClick(listener: OnSettingClickListener?, view: View?) {
        listener?.onClick(ViewIds.conf_manage_item_report)
    }

    // Privilege group - collect info
    private fun onCollectInfoClick(listener: OnSettingClickListener?, view: View?) {
        listener?.onClick(ViewIds.conf_manage_item_collect_info)
    }

    // Video group - mirror
    private fun onMirrorChanged(setting: VideoMirrorSetting, view: View?, isChecked: Boolean) {
        setting.setEnabled(isChecked)
    }

    // Video group - stabilization
    private fun onStabilizationChanged(setting: VideoStabilizationSetting, view: View?, isChecked: Boolean) {
        setting.setEnabled(isChecked)
    }

    // Video group - auto focus
    private fun onAutoFocusChanged(setting: VideoAutoFocusSetting, view: View?, isChecked: Boolean) {
        setting.setEnabled(isChecked)
    }

    // Voice print group - switch with OnSettingSelectListener
    private fun onVoicePrintSwitched(listener: OnSettingSelectListener?, view: View?, isChecked: Boolean) {
        // Reports the same id as onVoicePrintToggled, so the icon and plain voice-print groups
        // look the same to a listener.
        listener?.onSelectChanged(ViewIds.conf_manage_item_voice_print, isChecked)
    }

    // Voice print group - my voice action
    private fun onMyVoiceClick(listener: OnSettingClickListener?, view: View?) {
        listener?.onClick(ViewIds.conf_manage_item_my_voice)
    }

    // Voice print group - switch with OnSettingSelectListener (WithActions)
    private fun onVoicePrintToggled(listener: OnSettingSelectListener?, view: View?, isChecked: Boolean) {
        listener?.onSelectChanged(ViewIds.conf_manage_item_voice_print, isChecked)
    }

    // Voice print group - my voice action (WithActions)
    private fun onMyVoiceTapped(listener: OnSettingClickListener?, view: View?) {
        // Same id as onMyVoiceClick; only the building group differs.
        listener?.onClick(ViewIds.conf_manage_item_my_voice)
    }

    // Tips item - extra info click
    private fun onExtraInfoClick(item: DtCommonListItemView, tips: Int, view: View?) {
        // Resolves the tips string through the row's context and shows it in a toast capped at two
        // lines.
        ToastNotifier.getInstance().commonStringNotifyWithMaxLine(ResourceUtils.getString(item.context, tips), 2)
    }

    // Listener utility - switch tips click
    private fun onSwitchTipsClick(message: String, view: View?) {
        // Plain toast with the message given to bindSwitchTips.
        ToastNotifier.getInstance().commonNotify(message)
    }

    // Tips item - toast click
    private fun onTipsClick(message: String, view: View?) {
        // Plain toast with the tips given to bindDisabledItemTips.
        ToastNotifier.getInstance().commonNotify(message)
    }
}
