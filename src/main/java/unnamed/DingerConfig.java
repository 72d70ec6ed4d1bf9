/*
 * Serves as a static lookup of feature switches and a few numeric and string settings, mostly read
 * at call time from GaeaConfigInterface under the SWORK module value. Nearly every boolean
 * accessor is a one-line call to getBooleanConfig with a fixed key plus a release and an
 * originStatus flag. The release flag is usually Doraemon.getRunningMode() != 4, a constant,
 * Doraemon.isDebugMode() or BleDelayUtils.isSupported(), and four accessors read
 * LocalFeatureConfig instead. The only shared state is wifiTransferGray, which
 * isWifiTransferGrayEnabled fills once. isOtaWifiSyncEnabled relies on that result together with
 * isOtaUpdateSpeedEnabled, while isShowUserNickNameEnabled consults RegionUtils and another switch
 * before its own.
 */
package unnamed;

import android.os.Build;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.doraemon.Doraemon;

public class DingerConfig {

    /**
     * Cache for isWifiTransferGrayEnabled, where null means not yet computed. Once the first call
     * stores the combined result, later calls return it without re-reading the switch, the SDK
     * level or the blacklist. A switch change later in the process therefore does not show here
     * unless something assigns this public field back to null.
     */
    public static Boolean wifiTransferGray;

    /**
     * Passes originStatus true, while most switches whose release depends on the running mode pass
     * false; isAudioClipEnabled and isMinutesStatusEnabled are the other two that pass true.
     */
    public static boolean isDuplicateUploadOptEnabled() {
        return getBooleanConfig("enable_a1_opt_duplicate_upload_android", Doraemon.getRunningMode() != 4, true);
    }

    public static boolean isWifiOtaDisconnectEnabled() {
        return getBooleanConfig("enable_opt_wifi_ota_disconnect_android", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * The default "120" comes back as a string and is turned into the int by ConvertUtils.toInt;
     * the trailing false is the same fourth argument getReduceBleDelayValue passes.
     */
    public static int getOtaMtu() {
        return ConvertUtils.toInt(GaeaConfigInterface.getInstance().getConfigString(com.alibaba.android.dingtalk.config.base.constant.Module.SWORK.getValue(), "get_ota_mtu_android", "120", false));
    }

    public static boolean isOtaFailedOptEnabled() {
        return getBooleanConfig("enable_a1_opt_ota_failed_1211", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * Starts from 60 * 1000 = 60000 ms and passes that value to ConvertUtils.toLong as its second
     * argument. Any exception from the config read or the conversion is caught and its stack trace
     * printed. In that case 60000 is returned, because millis is only reassigned after toLong
     * returns.
     */
    public static long getBleScanDuration() {
        long millis = 60 * 1000;
        try {
            String blescanDurationStr = GaeaConfigInterface.getInstance().getConfigString(com.alibaba.android.dingtalk.config.base.constant.Module.SWORK.getValue(), "key_a1_ble_scan_duration_and", "", false);
            millis = ConvertUtils.toLong(blescanDurationStr, millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static boolean isOtaErrorFixEnabled() {
        return getBooleanConfig("enable_a1_ota_error_0908_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isRecordLocationEnabled() {
        return getBooleanConfig("enable_a1_record_location_1211", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * isWifiTransferGrayEnabled is checked first, and isOtaUpdateSpeedEnabled is read only if it
     * returns true. A device that fails the gray check never reaches the OTA-speed switch or this
     * one. Only when both pass is enable_ota_wifi_sync_android read, with release false and
     * originStatus true.
     */
    public static boolean isOtaWifiSyncEnabled() {
        if (!isWifiTransferGrayEnabled() || !isOtaUpdateSpeedEnabled()) {
            return false;
        }

        return getBooleanConfig("enable_ota_wifi_sync_android", false, true);
    }

    public static boolean isRecordingWithSyncFileEnabled() {
        return getBooleanConfig("enable_recording_with_sync_file_1120", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isReduceBleDelayEnabled() {
        // Here release follows BleDelayUtils.isSupported() instead of the running mode, so the
        // same key can resolve differently on devices where that check differs. The delay amount
        // comes separately from getReduceBleDelayValue.
        return getBooleanConfig("enable_reduce_ble_delay_1010", BleDelayUtils.isSupported(), false);
    }

    public static boolean isRemoteDeviceFileSyncV2Enabled() {
        return getBooleanConfig("enable_a1_remote_device_file_sync_v2_1010_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isVoiceprintEnabled() {
        return getBooleanConfig("enable_a1_voiceprint_1211", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isShowUserNickNameEnabled() {
        // Computed up front but used only when the Japan early return below is not taken.
        boolean release = Doraemon.getRunningMode() != 4;
        // Both conditions must hold to force false. In the Japan region with the device-belonging
        // switch on, the nickname switch is never read. In any other region, or with that switch
        // off, the result comes from enable_show_user_nick_name_1030.
        if (RegionUtils.isJapanRegion() && isJapanDefaultDisableDeviceBelongingEnabled()) {
            return false;
        }

        return getBooleanConfig("enable_show_user_nick_name_1030", release, false);
    }

    public static boolean isAudioClipEnabled() {
        return getBooleanConfig("enable_a1_audio_clip_1211_v2_android", Doraemon.getRunningMode() != 4, true);
    }

    public static boolean isAssistantButtonInfoEnabled() {
        return getBooleanConfig("enable_a1_assistant_button_info_1030", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isAutoTranscribeEnabled() {
        return getBooleanConfig("enable_a1_auto_transcribe_1030", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isBleDisconnectNotifyFixEnabled() {
        return getBooleanConfig("enable_a1_fix_ble_disconnect_notify_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isWifiSpeedEnabled() {
        return getBooleanConfig("enable_wifi_speed_1211_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isWifiSuccessRateEnabled() {
        return getBooleanConfig("enable_wifi_suc_rate_1120_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isSyncAndVoiceMemosFixEnabled() {
        return getBooleanConfig("enable_a1_fix_sync_and_voice_memos_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isWifiSyncedDeleteBleFileEnabled() {
        return getBooleanConfig("enable_wifi_synced_delete_ble_file_android", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * The value is computed only while wifiTransferGray is null; see that field for when it is
     * reused.
     */
    public static boolean isWifiTransferGrayEnabled() {
        if (wifiTransferGray == null) {
            // Build.VERSION_CODES.Q is API level 29, so a level-28 device ends up false whatever
            // the switch and the blacklist say.
            boolean isUpSdk10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            // Unlike most switches here, release is a constant true rather than tied to the
            // running mode.
            boolean enableGray = getBooleanConfig("enable_a1_wifi_transfer_v2_android", true, false);
            boolean isInBlackList = false;
            // The blacklist is skipped in debug mode, so a debug build on a listed device counts
            // as not listed and can still pass.
            if (!Doraemon.isDebugMode()) {
                isInBlackList = WifiTransferBlackList.isInBlackList();
            }
            // Logs the two inputs that the SDK level does not reveal, before they are combined.
            DingerLogger.log("DingerInnerGrayUtils", "[enableWifiTransferGray] enableGray=", enableGray, ", isInBlackList=", isInBlackList);

            // All three must be true. For example, level 30 with the switch on and the device
            // listed outside debug mode gives true && true && false = false, and that false is
            // what gets cached.
            wifiTransferGray = isUpSdk10 && enableGray && !isInBlackList;
        }

        // Auto-unboxes the cached Boolean; the branch above assigns it whenever it was null on
        // entry.
        return wifiTransferGray;
    }

    public static boolean isWifiTransferRefuseRpcEnabled() {
        return getBooleanConfig("enable_wifi_transfer_refuse_rpc_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isWifiUnavailableTipEnabled() {
        return getBooleanConfig("enable_wifi_unavailable_tip_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isFilesExportEnabled() {
        return getBooleanConfig("enable_a1_files_export_function_1030", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isFirstBindTransferFileFixEnabled() {
        return getBooleanConfig("fix_a1_opt_first_bind_transfer_file_1211", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isFilesMergeEnabled() {
        return getBooleanConfig("enable_a1_files_merge_function_1120", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isMultiDeviceCollaborationEnabled() {
        return getBooleanConfig("enable_multi_device_collaboration_1211", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isFullBandSpeechEnabled() {
        return getBooleanConfig("enable_a1_full_band_speech_1120", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isMarkEnabled() {
        return getBooleanConfig("enable_a1_mark_1120_v2", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isMinutesStatusEnabled() {
        return getBooleanConfig("enable_opt_minutes_status_android", Doraemon.getRunningMode() != 4, true);
    }

    public static boolean isRecCmdOptEnabled() {
        return getBooleanConfig("enable_a1_opt_rec_cmd_0908_android", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * From here on most switches pass constant release and originStatus values, so the release
     * argument no longer depends on the running mode.
     */
    public static boolean isDeleteFileOptEnabled() {
        return getBooleanConfig("enable_a1_opt_delete_file_1211", true, false);
    }

    /**
     * Both flags are false, the same pair used by isStopOtaEnabled, isModuleInitOptEnabled and
     * several later switches.
     */
    public static boolean isSetOtaStateOptEnabled() {
        return getBooleanConfig("enable_opt_set_ota_state_android", false, false);
    }

    public static boolean isTimeSyncFixEnabled() {
        return getBooleanConfig("fix_time_not_sync_bug_1030", true, false);
    }

    public static boolean isStopOtaEnabled() {
        return getBooleanConfig("enable_opt_stop_ota_1112_android", false, false);
    }

    public static boolean isUrlBackPressFixEnabled() {
        return getBooleanConfig("fix_url_can_not_back_press_1007", false, false);
    }

    public static boolean isHistoryFlashcardEnabled() {
        return getBooleanConfig("enable_a1_opt_history_file_generate_flashcard_1211", true, false);
    }

    public static boolean isTraceEnabled() {
        return getBooleanConfig("enable_a1_opt_trace_0915_android", true, false);
    }

    /**
     * Uses the three-argument getConfigString overload, without the trailing false that getOtaMtu
     * and getReduceBleDelayValue pass, and returns the text as is with no parsing.
     */
    public static String getDeviceNameList() {
        return GaeaConfigInterface.getInstance().getConfigString(com.alibaba.android.dingtalk.config.base.constant.Module.SWORK.getValue(), "a1_name_list_android", "");
    }

    public static boolean isHistoryFileUnbindEnabled() {
        return getBooleanConfig("enable_a1_opt_history_file_unbind_1225", true, false);
    }

    /**
     * Single entry point for every GaeaConfigInterface switch in this class. It always targets the
     * SWORK module value and forwards key, release and originStatus unchanged to isSwitchEnabled.
     * It does no caching, so each accessor call performs a fresh lookup. The four
     * LocalFeatureConfig accessors do not go through it.
     */
    public static boolean getBooleanConfig(String key, boolean release, boolean originStatus) {
        return GaeaConfigInterface.getInstance()
                .isSwitchEnabled(com.alibaba.android.dingtalk.config.base.constant.Module.SWORK.getValue(), key, release, originStatus);
    }

    public static boolean isLocationOptEnabled() {
        return getBooleanConfig("enable_a1_opt_location_1225", true, false);
    }

    public static boolean isWifiTextEnabled() {
        return getBooleanConfig("key_a1_opt_wifi_text_android", true, false);
    }

    public static boolean isMachineErrorOptEnabled() {
        return getBooleanConfig("enable_a1_opt_machine_error_1225", true, false);
    }

    public static boolean isWifiTransferOpt1030Enabled() {
        return getBooleanConfig("enable_opt_wifi_transfer_1030_android", true, false);
    }

    /**
     * Returned as text with default "30"; unlike getOtaMtu, it is not converted here, so the
     * caller has to parse it.
     */
    public static String getReduceBleDelayValue() {
        return GaeaConfigInterface.getInstance().getConfigString(com.alibaba.android.dingtalk.config.base.constant.Module.SWORK.getValue(), "get_reduce_ble_delay_value_1010", "30", false);
    }

    public static boolean isWifiTransferOpt1120Enabled() {
        return getBooleanConfig("enable_opt_wifi_transfer_1120_android", true, false);
    }

    public static boolean isRecordDurationOptEnabled() {
        return getBooleanConfig("enable_a1_opt_record_duration_1211", true, false);
    }

    public static boolean isWifiTransferOpt1211Enabled() {
        return getBooleanConfig("enable_opt_wifi_transfer_1211_android", true, false);
    }

    public static boolean isModuleInitOptEnabled() {
        return getBooleanConfig("opt_a1_module_init_1009", false, false);
    }

    public static boolean isSyncFileCountOptEnabled() {
        return getBooleanConfig("enable_a1_opt_sync_file_count_1120", true, false);
    }

    public static boolean isHideSyncBarEnabled() {
        return getBooleanConfig("key_a1_opt_wifi_transfer_hide_sync_bar_android", true, false);
    }

    /**
     * Reads LocalFeatureConfig.getBoolean rather than getBooleanConfig, keeping the same
     * key-plus-two-flags shape. isBleConnectOptEnabled, isBondedStateCheckEnabled and
     * isLocationStateCheckEnabled read the same source.
     */
    public static boolean isDeviceBondedFixEnabled() {
        return LocalFeatureConfig.getBoolean("fix_a1_device_bonded_0922_and", true, false);
    }

    public static boolean isSyncFileRepeatOptEnabled() {
        return getBooleanConfig("enable_a1_opt_sync_file_repeat_1211", true, false);
    }

    public static boolean isOrgUnbindEnabled() {
        // Release false with originStatus true, a pair shared with isFusionEnabled,
        // isMinutesAsyncV2Enabled, isPublicBugFixEnabled and the last accessor in the class.
        return getBooleanConfig("enable_a1_org_unbind_android", false, true);
    }

    public static boolean isBleConnectOptEnabled() {
        return LocalFeatureConfig.getBoolean("opt_a1_ble_connect_1009", false, false);
    }

    public static boolean isTrustDeviceOptEnabled() {
        return getBooleanConfig("enable_a1_opt_trust_device_1225", true, false);
    }

    public static boolean isOtaCancelCmdEnabled() {
        return getBooleanConfig("enable_a1_ota_cancel_cmd_android", false, false);
    }

    public static boolean isCancelOtaOnBackEnabled() {
        return getBooleanConfig("opt_cancel_ota_update_when_back_pressed_1030", true, false);
    }

    public static boolean isVoiceMemoSendOptEnabled() {
        return getBooleanConfig("enable_a1_opt_voice_memo_send_1211", true, false);
    }

    public static boolean isOtaUpdateSpeedEnabled() {
        // Release mirrors Doraemon.isDebugMode(), so it is true only in debug mode. Because
        // isOtaWifiSyncEnabled requires this switch, the OTA Wi-Fi sync switch is reached only
        // when this one passes.
        boolean enableDefault = Doraemon.isDebugMode();
        return getBooleanConfig("opt_start_ota_update_speed_android_1007", enableDefault, false);
    }

    public static boolean isPushUnbindEventEnabled() {
        return getBooleanConfig("enable_a1_push_unbind_event_1211", true, false);
    }

    public static boolean isOtaLowMtuEnabled() {
        return getBooleanConfig("enable_ota_low_mtu_android", false, false);
    }

    public static boolean isOtaUpdateStatusChangeEnabled() {
        return getBooleanConfig("opt_ota_update_status_change_1030", true, false);
    }

    public static boolean isSyncStatusNotifyEnabled() {
        return getBooleanConfig("opt_sync_status_notify_1010", true, false);
    }

    public static boolean isSvipAlarmEnabled() {
        return getBooleanConfig("enable_a1_svip_alarm_1120", true, false);
    }

    public static boolean isRecordingGroupIdEnabled() {
        return getBooleanConfig("enable_recording_group_id_1120", true, false);
    }

    public static boolean isUnbindDeviceForOrgDbEnabled() {
        return getBooleanConfig("opt_unbind_device_for_org_db_info_1030", true, false);
    }

    public static boolean isSetDenoiseEnabled() {
        return getBooleanConfig("enable_a1_set_denoise_0915", false, false);
    }

    public static boolean isWifiConnectOptEnabled() {
        return getBooleanConfig("opt_wifi_connect_1120", false, false);
    }

    public static boolean isSortFileListEnabled() {
        // Both flags are true, as for isStartBleRetryEnabled, isEncryptedEnabled and other
        // true-true switches further down.
        return getBooleanConfig("enable_a1_sort_file_list_android", true, true);
    }

    public static String getRefreshConnectState() {
        // Like getDeviceNameList, this returns the text from the three-argument overload without
        // interpreting it.
        return GaeaConfigInterface.getInstance().getConfigString(com.alibaba.android.dingtalk.config.base.constant.Module.SWORK.getValue(), "refresh_a1_connect_state_1030_android", "");
    }

    public static boolean isStartBleRetryEnabled() {
        return getBooleanConfig("enable_a1_start_ble_retry_android", true, true);
    }

    public static boolean isUtReportEnabled() {
        return getBooleanConfig("enable_a1_ut_report_1030", false, false);
    }

    public static boolean isRenameEnabled() {
        return getBooleanConfig("enable_rename_android", true, false);
    }

    public static boolean isUploadErrorCodeEnabled() {
        return getBooleanConfig("enable_a1_upload_error_code_1211", true, false);
    }

    public static boolean isReportDevicePropertiesEnabled() {
        return getBooleanConfig("enable_a1_report_device_properties_0908_android", true, true);
    }

    public static boolean isRetryWifiTransferEnabled() {
        return getBooleanConfig("enable_retry_wifi_transfer_1120", true, false);
    }

    public static boolean isEncryptedEnabled() {
        return getBooleanConfig("enable_a1_encrypted", true, true);
    }

    public static boolean isNotifyResumeStateEnabled() {
        return getBooleanConfig("enable_a1_notify_resume_state", true, true);
    }

    public static boolean isStatisticEnabled() {
        return getBooleanConfig("enable_a1_statistic_0915_android", true, false);
    }

    public static boolean isSyncFileCode100Enabled() {
        return getBooleanConfig("enable_sync_file_code_100_android", true, false);
    }

    public static boolean isClipWaveSmoothEnabled() {
        return getBooleanConfig("enable_clip_wave_smooth_android", false, false);
    }

    public static boolean isSyncFileInterceptSendBleEnabled() {
        return getBooleanConfig("enable_a1_sync_file_intercept_send_ble_android", true, false);
    }

    public static boolean isCloseScanFilterServerUuidEnabled() {
        return getBooleanConfig("enable_a1_close_scan_filter_server_uuid_android", false, false);
    }

    public static boolean isTipToastEnabled() {
        return getBooleanConfig("enable_tip_toast_android", true, false);
    }

    public static boolean isBondedStateCheckEnabled() {
        // LocalFeatureConfig again, here with release false and originStatus true;
        // isLocationStateCheckEnabled below uses the same source and flags.
        return LocalFeatureConfig.getBoolean("check_a1_bonded_state_1030_android", false, true);
    }

    public static boolean isMinutesAccountTypeErrorFixEnabled() {
        return getBooleanConfig("enable_a1_create_minutes_account_type_error_1007", true, false);
    }

    public static boolean isFileDataUnbindStateEnabled() {
        return getBooleanConfig("enable_a1_file_data_unbind_state_android", true, true);
    }

    public static boolean isLocationStateCheckEnabled() {
        return LocalFeatureConfig.getBoolean("check_a1_location_state_1030_android", false, true);
    }

    public static boolean isDownloadFileFromCloudEnabled() {
        return getBooleanConfig("enable_download_file_from_cloud_1211", true, false);
    }

    public static boolean isUpdatedFileDtoEnabled() {
        return getBooleanConfig("enable_a1_updated_file_dto_android", true, false);
    }

    public static boolean isErrorCodeEnabled() {
        return getBooleanConfig("enable_a1_error_code_0908_android", true, true);
    }

    public static boolean isWebReleaseTryStopAsrEnabled() {
        return getBooleanConfig("enable_a1_web_release_try_stop_asr_android", true, true);
    }

    public static boolean isAutoGenerateFlashcardEnabled() {
        return getBooleanConfig("enable_a1_auto_generate_flashcard_1211", false, false);
    }

    public static boolean isFileSyncCancelEnabled() {
        return getBooleanConfig("key_a1_file_sync_cancel_android", false, false);
    }

    public static boolean isWifiConnectProbeEnabled() {
        return getBooleanConfig("enable_wifi_connect_probe_1211", false, false);
    }

    public static boolean isCallOneDialogEnabled() {
        return getBooleanConfig("enable_a1_call_one_dialog_1211", false, false);
    }

    public static boolean isFixRemarkTimeMsEnabled() {
        return getBooleanConfig("enable_fix_remark_time_ms_android", true, false);
    }

    public static boolean isDebugTraceEnabled() {
        // Debug-mode release as in isOtaUpdateSpeedEnabled, but originStatus is true here, where
        // that one passes false.
        boolean enableDefault = Doraemon.isDebugMode();
        return getBooleanConfig("enable_a1_debug_trace_android", enableDefault, true);
    }

    public static boolean isDeleteAudioFileEnabled() {
        return getBooleanConfig("enable_a1_delete_audio_file_1030", true, false);
    }

    public static boolean isUploadAccountErrorFixEnabled() {
        return getBooleanConfig("key_a1_fix_upload_account_error_android", true, false);
    }

    public static boolean isWifiTransferFlowEnabled() {
        return getBooleanConfig("enable_wifi_transfer_flow_1120_android", true, false);
    }

    public static boolean isDeviceStatusEnabled() {
        return getBooleanConfig("enable_a1_device_status_0908_android", true, true);
    }

    public static boolean isVoiceMemosScrollBottomEnabled() {
        return getBooleanConfig("enable_a1_fix_voice_memos_scroll_bottom_android", true, false);
    }

    public static boolean isDingerFileDeleteEnabled() {
        return getBooleanConfig("enable_a1_dinger_file_delete_0922", false, false);
    }

    public static boolean isForceDialogSendVoiceMemosEnabled() {
        return getBooleanConfig("enable_a1_force_dialog_send_voice_memos_android", true, false);
    }

    public static boolean isDingerFileSyncEnabled() {
        return getBooleanConfig("enable_a1_dinger_file_sync_0922", false, false);
    }

    public static boolean isFusionEnabled() {
        return getBooleanConfig("enable_fusion_1225_android", false, true);
    }

    public static boolean isDingerShowDialogEnabled() {
        return getBooleanConfig("enable_a1_dinger_show_dialog_0922", true, false);
    }

    public static boolean isH5OtaCheckOffsetEnabled() {
        return getBooleanConfig("enable_a1_h5_ota_check_offset_android", true, true);
    }

    public static boolean isAudioPlayBugFixEnabled() {
        return getBooleanConfig("fix_a1_audio_play_bug_0908", true, true);
    }

    public static boolean isFileSizeEnabled() {
        return getBooleanConfig("enable_a1_file_size_android", true, true);
    }

    public static boolean isMemosSendTextToChatEnabled() {
        return getBooleanConfig("enable_a1_memos_send_text_to_chat_android", false, false);
    }

    public static boolean isFileSyncCountErrorFixEnabled() {
        return getBooleanConfig("fix_a1_file_sync_count_error_bug_1120", true, false);
    }

    public static boolean isMinutesAsyncV2Enabled() {
        return getBooleanConfig("enable_a1_minutes_async_v2_android", false, true);
    }

    public static boolean isPublicBugFixEnabled() {
        return getBooleanConfig("fix_a1_public_bug_0915", false, true);
    }

    public static boolean isBlueBarFixEnabled() {
        return getBooleanConfig("enable_a1_fix_blue_bar_android", true, true);
    }

    public static boolean isObserverSyncLockEnabled() {
        return getBooleanConfig("enable_observer_sync_lock_1120", true, false);
    }

    public static boolean isDeleteCompleteFromRecycleBinFixEnabled() {
        return getBooleanConfig("fix_delete_complete_from_recycle_bin", true, false);
    }

    public static boolean isExportFileErrorFixEnabled() {
        return getBooleanConfig("enable_a1_fix_export_file_error_1211", true, false);
    }

    public static boolean isBleConflictOptEnabled() {
        return getBooleanConfig("enable_a1_opt_ble_conflict_0915_android", true, false);
    }

    public static boolean isFileListShowMoreFixEnabled() {
        return getBooleanConfig("fix_file_list_show_more_bug_1007", false, false);
    }

    public static boolean isCloseWifiApV3Enabled() {
        return getBooleanConfig("key_a1_opt_close_wifi_ap_v3_android", true, false);
    }

    public static boolean isFilePathEmptyFixEnabled() {
        return getBooleanConfig("fix_file_path_empty_error_1211", true, false);
    }

    public static boolean isHuaweiMtu253Enabled() {
        return getBooleanConfig("enable_a1_huawei_mtu_253_1211", true, false);
    }

    public static boolean isDelayStartOtaEnabled() {
        return getBooleanConfig("enable_opt_delay_start_ota_android", false, false);
    }

    public static boolean isJapaneseVersionFixEnabled() {
        return getBooleanConfig("fix_japanese_version_1010", true, false);
    }

    /**
     * Besides being a switch of its own, this decides the Japan-region early return in
     * isShowUserNickNameEnabled.
     */
    public static boolean isJapanDefaultDisableDeviceBelongingEnabled() {
        return getBooleanConfig("enable_a1_japan_default_disable_device_belonging_1211", true, false);
    }

    public static boolean isImBarTextEnabled() {
        return getBooleanConfig("enable_opt_im_bar_text_1211_android", true, false);
    }

    public static boolean isMergeFileNameFixEnabled() {
        return getBooleanConfig("fix_merge_file_name_1211", true, false);
    }

    public static boolean isLittleOptEnabled() {
        return getBooleanConfig("enable_a1_opt_little_0908_android", true, false);
    }

    public static boolean isMultiDeviceCollaborationFixEnabled() {
        return getBooleanConfig("fix_multi_device_collaboration_1120", true, false);
    }

    public static boolean isNotifyResetEnabled() {
        return getBooleanConfig("enable_a1_notify_reset_android", true, true);
    }

    public static boolean isPhoneFileShowStatusFixEnabled() {
        return getBooleanConfig("fix_phone_file_show_status_1010", true, false);
    }

    public static boolean isNotifyUploadProgressEnabled() {
        return getBooleanConfig("enable_a1_notify_upload_progress_android", false, false);
    }

    public static boolean isOpenApErrEnabled() {
        return getBooleanConfig("key_a1_opt_open_ap_err_1010_android", true, false);
    }

    public static boolean isRecordEffectBugFixEnabled() {
        return getBooleanConfig("fix_a1_record_effect_bug_0915", false, false);
    }

    public static boolean isOtaPriorityEnabled() {
        return getBooleanConfig("enable_a1_ota_priority_1211", true, false);
    }

    public static boolean isOtaSuccessNotifyEnabled() {
        return getBooleanConfig("enable_opt_ota_suc_notify_1030_android", false, false);
    }

    public static boolean isDefaultRecordModeBugFixEnabled() {
        return getBooleanConfig("fix_a1_default_record_mode_bug_0915", false, false);
    }

    /**
     * OTA switches do not share one flag pair. This one and isOtaPriorityEnabled pass true/false,
     * while isOtaLowMtuEnabled, isOtaCancelCmdEnabled and isOtaSuccessNotifyEnabled pass
     * false/false.
     */
    public static boolean isOtaRetryMtuSizeEnabled() {
        return getBooleanConfig("enable_a1_ota_retry_mtu_size_1211", true, false);
    }

    public static boolean isRemoteFileSyncBugFixEnabled() {
        return getBooleanConfig("fix_remote_file_sync_bug_1120", true, false);
    }

    public static boolean isBluetoothTransferRetryIntervalEnabled() {
        return getBooleanConfig("enable_a1_opt_bluetooth_transfer_retry_interval_1211", false, false);
    }

    public static boolean isRecTimeOptEnabled() {
        return getBooleanConfig("enable_opt_rec_time_1030_android", false, false);
    }

    public static boolean isSetRecordBugFixEnabled() {
        return getBooleanConfig("fix_a1_set_record_bug_0908", false, true);
    }
}
