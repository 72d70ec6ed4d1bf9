/*
 * Static recorder-module switches, answered afresh on every call because the class holds no
 * fields. Own-key methods pass a fixed key of the form enable_a1_<feature>_android and false for
 * both other arguments. Delegating methods return an inherited getter, sometimes under another
 * name, so changing that getter changes every caller of it. getNameListConfig, getOtaMtuSize and
 * getRefreshConnectStateConfig pass a String or int through unchecked.
 */
package unnamed;

/**
 * Switches of the recorder device module. Those that DingerConfig already reads under another
 * name answer through it; the rest are SWORK switches of their own, off until the server turns
 * them on.
 */
public class A1FeatureConfig extends DingerConfig {

    /**
     * Keys are literals and are not derived from the method name, so renaming a method keeps its
     * switch, while editing the string points it at a different server key.
     */
    public static boolean allowTaskWithoutSwitch() {
        return getBooleanConfig("enable_a1_allow_task_without_switch_android", false, false);
    }

    /**
     * Shares DingerConfig's switch: anything else calling isAssistantButtonInfoEnabled sees the
     * same value, so it cannot be toggled for this module alone.
     */
    public static boolean enableAssistantButtonInfo() {
        return isAssistantButtonInfoEnabled();
    }

    public static boolean enableAsyncTransferMode() {
        return getBooleanConfig("enable_a1_async_transfer_mode_android", false, false);
    }

    /**
     * Uses the same DingerConfig switch as isAudioClipEnabled; there is no A1 key for it.
     */
    public static boolean enableAudioClip() {
        return isAudioClipEnabled();
    }

    /**
     * Independent of isMinutesEnabled and enableMinutesId: each reads its own key, so code that
     * needs both minutes and auto minutes must check each one.
     */
    public static boolean enableAutoMinutes() {
        return getBooleanConfig("enable_a1_auto_minutes_android", false, false);
    }

    /**
     * The Bluetooth checks here (busy, status info, bluetooth, connect, bonded, location) use
     * separate keys; turning one on implies nothing about the others.
     */
    public static boolean enableBleBusyCheck() {
        return getBooleanConfig("enable_a1_ble_busy_check_android", false, false);
    }

    public static boolean enableBleInfoInStatus() {
        return getBooleanConfig("enable_a1_ble_info_in_status_android", false, false);
    }

    public static boolean enableBluetoothCheck() {
        return getBooleanConfig("enable_a1_bluetooth_check_android", false, false);
    }

    public static boolean enableChangeRecordMode() {
        return getBooleanConfig("enable_a1_change_record_mode_android", false, false);
    }

    public static boolean enableConnectBleCheck() {
        return getBooleanConfig("enable_a1_connect_ble_check_android", false, false);
    }

    public static boolean enableConvertAudioFormat() {
        return getBooleanConfig("enable_a1_convert_audio_format_android", false, false);
    }

    /**
     * Reads DingerConfig's isDeleteAudioFileEnabled, which is distinct from
     * isDeleteDeviceFileEnabled's own key and from enableDeviceFileDelete; the three can disagree.
     */
    public static boolean enableDeleteAudioFiles() {
        return isDeleteAudioFileEnabled();
    }

    /**
     * Uses a separate key from enableOtaContainerDestroy; enabling one leaves the other as
     * configured.
     */
    public static boolean enableDestroyContainer() {
        return getBooleanConfig("enable_a1_destroy_container_android", false, false);
    }

    public static boolean enableDetailErrorCode() {
        return getBooleanConfig("enable_a1_detail_error_code_android", false, false);
    }

    public static boolean enableDeviceFeatureFlag() {
        return getBooleanConfig("enable_a1_device_feature_flag_android", false, false);
    }

    /**
     * Answers with isDingerFileDeleteEnabled, not the enable_a1_delete_device_file_android key
     * that isDeleteDeviceFileEnabled reads.
     */
    public static boolean enableDeviceFileDelete() {
        return isDingerFileDeleteEnabled();
    }

    /**
     * Reads isDingerFileSyncEnabled; the remote V2, H5 list and cloud-download sync switches are
     * each separate.
     */
    public static boolean enableDeviceFileSync() {
        return isDingerFileSyncEnabled();
    }

    public static boolean enableDingerFileListCheck() {
        return getBooleanConfig("enable_a1_dinger_file_list_check_android", false, false);
    }

    /**
     * Gives the same value as isEncryptEnabled, since both return isEncryptedEnabled, so either
     * name can be used without the two diverging.
     */
    public static boolean enableEncrypt() {
        return isEncryptedEnabled();
    }

    public static boolean enableFileListCursor() {
        return getBooleanConfig("enable_a1_file_list_cursor_android", false, false);
    }

    public static boolean enableFileMerge() {
        return isFilesMergeEnabled();
    }

    public static boolean enableFileSize() {
        return isFileSizeEnabled();
    }

    public static boolean enableFullbandSpeech() {
        return isFullBandSpeechEnabled();
    }

    public static boolean enableFwVersionBypass() {
        return getBooleanConfig("enable_a1_fw_version_bypass_android", false, false);
    }

    public static boolean enableGeoLocation() {
        return getBooleanConfig("enable_a1_geo_location_android", false, false);
    }

    public static boolean enableH5OtaCheckOffset() {
        return isH5OtaCheckOffsetEnabled();
    }

    public static boolean enableLittleOpt() {
        return isLittleOptEnabled();
    }

    public static boolean enableMinutesId() {
        return getBooleanConfig("enable_a1_minutes_id_android", false, false);
    }

    /**
     * Delegates under a different name, isMultiDeviceCollaborationEnabled, so search for that name
     * when tracing where the value is set.
     */
    public static boolean enableMultiDeviceSwitch() {
        return isMultiDeviceCollaborationEnabled();
    }

    public static boolean enableNoteMark() {
        return getBooleanConfig("enable_a1_note_mark_android", false, false);
    }

    public static boolean enableOtaContainerDestroy() {
        return getBooleanConfig("enable_a1_ota_container_destroy_android", false, false);
    }

    public static boolean enableOtaWifiSync() {
        return getBooleanConfig("enable_a1_ota_wifi_sync_android", false, false);
    }

    public static boolean enableRecordVoiceprint() {
        return getBooleanConfig("enable_a1_record_voiceprint_android", false, false);
    }

    public static boolean enableRecycleBin() {
        return getBooleanConfig("enable_a1_recycle_bin_android", false, false);
    }

    /**
     * Reads the getter isRemoteDeviceFileSyncV2Enabled, not isDingerFileSyncEnabled.
     */
    public static boolean enableRemoteDeviceFileSync() {
        return isRemoteDeviceFileSyncV2Enabled();
    }

    public static boolean enableRename() {
        return isRenameEnabled();
    }

    public static boolean enableShownName() {
        return getBooleanConfig("enable_a1_shown_name_android", false, false);
    }

    /**
     * The getter's name, isDownloadFileFromCloudEnabled, differs from this method's, so one search
     * will not find both.
     */
    public static boolean enableSyncServerDeviceFiles() {
        return isDownloadFileFromCloudEnabled();
    }

    public static boolean enableSyncedFidDedup() {
        return getBooleanConfig("enable_a1_synced_fid_dedup_android", false, false);
    }

    /**
     * Reads isHistoryFileUnbindEnabled; the mark, clear-name, delete-database and org-check unbind
     * switches below each read a separate key.
     */
    public static boolean enableUnbindFiles() {
        return isHistoryFileUnbindEnabled();
    }

    public static boolean enableWebReleaseTryStopAsr() {
        return isWebReleaseTryStopAsrEnabled();
    }

    public static boolean enableWifiConnectProbe() {
        return isWifiConnectProbeEnabled();
    }

    public static boolean enableWifiTransferGray() {
        return isWifiTransferGrayEnabled();
    }

    /**
     * Answers through DingerConfig's isAudioPlayBugFixEnabled rather than an A1 key.
     */
    public static boolean fixA1AudioPlayBug() {
        return isAudioPlayBugFixEnabled();
    }

    /**
     * Returns DingerConfig's string as it comes; nothing here checks it for null or parses its
     * format.
     */
    public static String getNameListConfig() {
        return getDeviceNameList();
    }

    /**
     * Passes the int through with no range check, so any bound must be applied where the value is
     * used.
     */
    public static int getOtaMtuSize() {
        return getOtaMtu();
    }

    /**
     * Returns the string unparsed; its format is whatever getRefreshConnectState yields.
     */
    public static String getRefreshConnectStateConfig() {
        return getRefreshConnectState();
    }

    /**
     * Adds only the A1 prefix to the name; the value is isSortFileListEnabled's.
     */
    public static boolean isA1SortFileListEnabled() {
        return isSortFileListEnabled();
    }

    /**
     * The key repeats a1 (enable_a1_a1_tab_android), so a search for enable_a1_tab will not find
     * it.
     */
    public static boolean isA1TabEnabled() {
        return getBooleanConfig("enable_a1_a1_tab_android", false, false);
    }

    public static boolean isCheckBondedEnabled() {
        return getBooleanConfig("enable_a1_check_bonded_android", false, false);
    }

    public static boolean isCheckLocationEnabled() {
        return getBooleanConfig("enable_a1_check_location_android", false, false);
    }

    public static boolean isCheckOrgUnbindEnabled() {
        return getBooleanConfig("enable_a1_check_org_unbind_android", false, false);
    }

    public static boolean isClearNameOnUnbindEnabled() {
        return getBooleanConfig("enable_a1_clear_name_on_unbind_android", false, false);
    }

    public static boolean isCloudUploadEnabled() {
        return getBooleanConfig("enable_a1_cloud_upload_android", false, false);
    }

    public static boolean isConnectReportEnabled() {
        return getBooleanConfig("enable_a1_connect_report_android", false, false);
    }

    public static boolean isDeleteDbOnUnbindEnabled() {
        return getBooleanConfig("enable_a1_delete_db_on_unbind_android", false, false);
    }

    public static boolean isDeleteDeviceFileEnabled() {
        return getBooleanConfig("enable_a1_delete_device_file_android", false, false);
    }

    public static boolean isDenoiseEnabled() {
        return getBooleanConfig("enable_a1_denoise_android", false, false);
    }

    public static boolean isDingerEventEnabled() {
        return getBooleanConfig("enable_a1_dinger_event_android", false, false);
    }

    /**
     * A second name for enableEncrypt; both read isEncryptedEnabled.
     */
    public static boolean isEncryptEnabled() {
        return isEncryptedEnabled();
    }

    /**
     * Uses a separate key from the encryption switch, so true here says nothing about
     * isEncryptedEnabled.
     */
    public static boolean isFetchSecretEnabled() {
        return getBooleanConfig("enable_a1_fetch_secret_android", false, false);
    }

    public static boolean isFinishOnEmptySyncEnabled() {
        return getBooleanConfig("enable_a1_finish_on_empty_sync_android", false, false);
    }

    /**
     * Distinct from enableChangeRecordMode; each has its own key.
     */
    public static boolean isFixRecordModeBugEnabled() {
        return getBooleanConfig("enable_a1_fix_record_mode_bug_android", false, false);
    }

    public static boolean isForceDeleteSuccessEnabled() {
        return getBooleanConfig("enable_a1_force_delete_success_android", false, false);
    }

    public static boolean isForceScanEnabled() {
        return getBooleanConfig("enable_a1_force_scan_android", false, false);
    }

    public static boolean isGroupIdEnabled() {
        return getBooleanConfig("enable_a1_group_id_android", false, false);
    }

    public static boolean isH5FileListSyncEnabled() {
        return getBooleanConfig("enable_a1_h5_file_list_sync_android", false, false);
    }

    public static boolean isIncludeFileInfoEnabled() {
        return getBooleanConfig("enable_a1_include_file_info_android", false, false);
    }

    public static boolean isIotEventEnabled() {
        return getBooleanConfig("enable_a1_iot_event_android", false, false);
    }

    public static boolean isKeepDeviceFileEnabled() {
        return getBooleanConfig("enable_a1_keep_device_file_android", false, false);
    }

    public static boolean isLongRetryDelayEnabled() {
        return getBooleanConfig("enable_a1_long_retry_delay_android", false, false);
    }

    public static boolean isMarkUnbindEnabled() {
        return getBooleanConfig("enable_a1_mark_unbind_android", false, false);
    }

    public static boolean isMiniAppRecordingEnabled() {
        return getBooleanConfig("enable_a1_mini_app_recording_android", false, false);
    }

    /**
     * Gate for minutes as a whole. enableAutoMinutes and enableMinutesId do not read it, so they
     * may be on while this is off.
     */
    public static boolean isMinutesEnabled() {
        return getBooleanConfig("enable_a1_minutes_android", false, false);
    }

    /**
     * Like isA1TabEnabled and optA1ModuleInit, the key carries a1 twice.
     */
    public static boolean isMixA1FlashEnabled() {
        return getBooleanConfig("enable_a1_mix_a1_flash_android", false, false);
    }

    public static boolean isNewScanEnabled() {
        return getBooleanConfig("enable_a1_new_scan_android", false, false);
    }

    /**
     * The OTA switches (flow, state set, wifi sync, container destroy, H5 offset check) are
     * independent; nothing here requires one before another.
     */
    public static boolean isOtaFlowEnabled() {
        return getBooleanConfig("enable_a1_ota_flow_android", false, false);
    }

    public static boolean isOtaStateSetEnabled() {
        return getBooleanConfig("enable_a1_ota_state_set_android", false, false);
    }

    public static boolean isPauseStatusEnabled() {
        return getBooleanConfig("enable_a1_pause_status_android", false, false);
    }

    /**
     * The getter is isRecCmdOptEnabled; the digits in this method's name appear nowhere in the
     * value read.
     */
    public static boolean isRecCmd0908Enabled() {
        return isRecCmdOptEnabled();
    }

    public static boolean isRecoverAfterEventEnabled() {
        return getBooleanConfig("enable_a1_recover_after_event_android", false, false);
    }

    public static boolean isRemarkPathEnabled() {
        return getBooleanConfig("enable_a1_remark_path_android", false, false);
    }

    public static boolean isReportInterruptEnabled() {
        return getBooleanConfig("enable_a1_report_interrupt_android", false, false);
    }

    public static boolean isResumeAsRecordingEnabled() {
        return getBooleanConfig("enable_a1_resume_as_recording_android", false, false);
    }

    /**
     * The retry switches (connect, disconnect, opt, skip on fail, long delay) read separate keys,
     * and no precedence among them is set here.
     */
    public static boolean isRetryConnectEnabled() {
        return getBooleanConfig("enable_a1_retry_connect_android", false, false);
    }

    public static boolean isRetryDisconnectEnabled() {
        return getBooleanConfig("enable_a1_retry_disconnect_android", false, false);
    }

    public static boolean isRetryOptEnabled() {
        return getBooleanConfig("enable_a1_retry_opt_android", false, false);
    }

    public static boolean isSkipRetryOnFailEnabled() {
        return getBooleanConfig("enable_a1_skip_retry_on_fail_android", false, false);
    }

    public static boolean isSplitSendEnabled() {
        return getBooleanConfig("enable_a1_split_send_android", false, false);
    }

    /**
     * Despite the Ignored suffix, this returns getBooleanConfig's answer without negating it, and
     * the key follows the same enable_ pattern as the others.
     */
    public static boolean isStreamProcessIgnored() {
        return getBooleanConfig("enable_a1_stream_process_ignored_android", false, false);
    }

    /**
     * The three sync-finish rules (per file, on empty sync, intercept while recording) use
     * separate keys, so they can combine in any mix.
     */
    public static boolean isSyncFinishPerFileEnabled() {
        return getBooleanConfig("enable_a1_sync_finish_per_file_android", false, false);
    }

    public static boolean isSyncInterceptWhenRecordingEnabled() {
        return getBooleanConfig("enable_a1_sync_intercept_when_recording_android", false, false);
    }

    public static boolean isUseTickerTimeEnabled() {
        return getBooleanConfig("enable_a1_use_ticker_time_android", false, false);
    }

    public static boolean isVoiceMemosEnabled() {
        return getBooleanConfig("enable_a1_voice_memos_android", false, false);
    }

    public static boolean optA1ModuleInit() {
        return getBooleanConfig("enable_a1_opt_a1_module_init_android", false, false);
    }

}
