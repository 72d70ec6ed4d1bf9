package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * Manages feature flags for conference functionality
 */
public class ConfFeatureFlags {
    // Hotfix dispatch hook, set by the instrumentation framework
    private static transient ISurgeon $surgeonFlag;

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag1627999823() {
        // Every accessor below follows this pattern. The hook is copied into a local once, so the
        // support check and the dispatch use the same instance even if the static field changes in
        // between. When a hotfix claims this id, its answer wins and no config source is read.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1627999823")) {
            // The hotfix must return a non-null Boolean. A null result throws NullPointerException
            // on unboxing, and any other type throws ClassCastException.
            return ((Boolean)surgeon.surgeon$dispatch("1627999823", new Object[0])).booleanValue();
        } else {
            // No config lookup happens here, so only a hotfix registered under this id can turn
            // this off.
            return true;
        }
    }

    /**
     * Fixed switch, off unless overridden by a hotfix
     */
    public static boolean isDefaultOffFlag1588650321() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1588650321")) {
            return ((Boolean)surgeon.surgeon$dispatch("1588650321", new Object[0])).booleanValue();
        } else {
            // No config lookup happens here, so only a hotfix registered under this id can turn
            // this on.
            return false;
        }
    }

    /**
     * Check if enable flash translate mode
     */
    public static boolean isFlashFaceTranslateModeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1113071771")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1113071771", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("opt_flash_face_translate_mode_251225_direct_rpc_patch");
        }
    }

    /**
     * Check if participant invite group feature is disabled
     */
    public static boolean isParticipantInviteGroupHidden() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-326433170")) {
            return ((Boolean)surgeon.surgeon$dispatch("-326433170", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("participant_invite_hide_group_250515");
        }
    }

    /**
     * Check if conversation group conference title is enabled
     */
    public static boolean isConversationGroupConfTitleEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1445439540")) {
            return ((Boolean)surgeon.surgeon$dispatch("1445439540", new Object[0])).booleanValue();
        } else {
            // This goes through isConfigKeyEnabled, so a key missing from the "conf" config reads
            // as enabled.
            return isConfigKeyEnabled("conversation_group_conf_title");
        }
    }

    /**
     * Check if VB AI push is enabled
     */
    public static boolean isVbAiPushEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1711585474")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1711585474", new Object[0])).booleanValue();
        } else {
            return isConfigKeyEnabled("enable_vb_ai_push");
        }
    }

    /**
     * Check if phone conference member add fix is enabled
     */
    public static boolean isPhoneConfMemberAddFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "907585081")) {
            return ((Boolean)surgeon.surgeon$dispatch("907585081", new Object[0])).booleanValue();
        } else {
            // A missing key reads as true, so this is on unless the config turns it off.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_phone_conf_member_add_v2", true);
        }
    }

    /**
     * Check if video conference NPS scene separation is enabled
     */
    public static boolean isVideoConfNpsSceneSeparated() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "89718244")) {
            return ((Boolean)surgeon.surgeon$dispatch("89718244", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("video_conf_nps_call_scene_separation_0129_android");
        }
    }

    /**
     * Check if self signal level is enabled
     */
    public static boolean isSelfSignalLevelEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-648430488")) {
            return ((Boolean)surgeon.surgeon$dispatch("-648430488", new Object[0])).booleanValue();
        } else {
            // A missing key reads as false, so this is off unless the config turns it on.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_self_signal_level_v2", false);
        }
    }

    /**
     * Check if VoIP fail ring unblock is enabled
     */
    public static boolean isVoipFailRingUnblockEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "124963847")) {
            return ((Boolean)surgeon.surgeon$dispatch("124963847", new Object[0])).booleanValue();
        } else {
            // This is read from FeatureToggles rather than the "conf" config, and it is off when
            // unset.
            return FeatureToggles.getInstance().getBoolean("f_conf_voip_fail_ring_unblock_enable", false);
        }
    }

    /**
     * Check if flash detail media loading is enabled
     */
    public static boolean isFlashDetailMediaLoadingEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1783558551")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1783558551", new Object[0])).booleanValue();
        } else {
            // Routed through isConfigKeyEnabled, so it defaults to on.
            return isConfigKeyEnabled("opt_flash_detail_media_loading_1211");
        }
    }

    /**
     * Check if pre-join input nick is enabled
     */
    public static boolean isPreJoinInputNickEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2128023759")) {
            return ((Boolean)surgeon.surgeon$dispatch("2128023759", new Object[0])).booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "pre_join_input_nick", false);
        }
    }

    /**
     * Check if dialog without headset feature is enabled
     */
    public static boolean isDialogWithoutHeadsetEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1577902954")) {
            return ((Boolean)surgeon.surgeon$dispatch("1577902954", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("enable_dialog_without_headset_0919");
        }
    }

    /**
     * Check if VIVO superxnotification function is enabled
     */
    public static boolean isVivoSuperxNotificationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1173340600")) {
            return ((Boolean)surgeon.surgeon$dispatch("1173340600", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("enable_vivo_superx_notification");
        }
    }

    /**
     * Check if priority speaker switch fix is enabled
     */
    public static boolean isPriorSpeakerSwitchFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-332202395")) {
            return ((Boolean)surgeon.surgeon$dispatch("-332202395", new Object[0])).booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_prior_speaker_switch_1213_android", false);
        }
    }

    /**
     * Check if should hide new user guide when view is gone
     */
    public static boolean shouldHideNewUserGuide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-685481954")) {
            return ((Boolean)surgeon.surgeon$dispatch("-685481954", new Object[0])).booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "hide_new_user_guide_when_view_gone", false);
        }
    }

    /**
     * Check if config key is enabled
     * @param key configuration key
     * @return true if enabled
     */
    public static boolean isConfigKeyEnabled(String key) {
        ISurgeon surgeon = $surgeonFlag;
        // The key is forwarded to the hotfix, so one patch can answer differently per key.
        if (InstrumentAPI.support(surgeon, "2019816484")) {
            return ((Boolean)surgeon.surgeon$dispatch("2019816484", new Object[]{key})).booleanValue();
        } else {
            // Missing keys default to true, so every flag routed through here is on unless the
            // config explicitly sets it false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", key, true);
        }
    }

    /**
     * Check if soft input mode in create page is enabled
     */
    public static boolean isSoftInputModeInCreatePage() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1773628053")) {
            return ((Boolean)surgeon.surgeon$dispatch("1773628053", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("opt_soft_input_mode_in_create_page");
        }
    }

    /**
     * Check if weak network audio tips is enabled
     */
    public static boolean isWeakNetworkAudioTipsEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2122264242")) {
            return ((Boolean)surgeon.surgeon$dispatch("-2122264242", new Object[0])).booleanValue();
        } else {
            // This is read from ContactInterface config rather than the "conf" namespace, and it
            // is off when unset.
            return ContactInterface.getInstance().getBooleanConfig("voip_weak_network_audio_tips_enable", false);
        }
    }

    /**
     * Check if flash detail media URL is enabled
     */
    public static boolean isFlashDetailMediaUrlEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1905356970")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1905356970", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("opt_flash_detail_media_url_1211");
        }
    }

    /**
     * Check if PushKit is enabled
     */
    public static boolean isPushKitEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1986725443")) {
            return ((Boolean)surgeon.surgeon$dispatch("1986725443", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("pushkit_251211");
        }
    }

    /**
     * Check if doc share full screen is enabled
     */
    public static boolean isDocShareFullScreenEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1730090134")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1730090134", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("enable_doc_share_full_screen_250925");
        }
    }

    /**
     * Check if VoIP minutes is enabled
     */
    public static boolean isVoipMinutesEnabled2() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "620625958")) {
            return ((Boolean)surgeon.surgeon$dispatch("620625958", new Object[0])).booleanValue();
        } else {
            // Both the key name and its fallback come from the GrayKey constant, so editing that
            // constant changes this flag's default as well.
            GaeaConfigInterface config = GaeaConfigInterface.getInstance();
            SessionConfig.GrayKey key = SessionConfig.GrayKey.ENABLE_VOIP_MINUTES;
            return config.getBoolean("conf", key.key, key.defaultValue);
        }
    }

    /**
     * Check if public bug fix is enabled
     */
    public static boolean isPublicBugFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1083994294")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1083994294", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_public_bug_0807");
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag751732155() {
        ISurgeon surgeon = $surgeonFlag;
        // This dispatch id has a leading minus that the method name drops. The hotfix must match
        // this string, not the name.
        if (InstrumentAPI.support(surgeon, "-751732155")) {
            return ((Boolean)surgeon.surgeon$dispatch("-751732155", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if audio API ANR fix is enabled
     */
    public static boolean isAudioApiAnrFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-196028310")) {
            return ((Boolean)surgeon.surgeon$dispatch("-196028310", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_audio_api_anr_240805");
        }
    }

    /**
     * Check if should show remote PSTN tips
     */
    public static boolean shouldShowRemotePstnTips() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "734711160")) {
            return ((Boolean)surgeon.surgeon$dispatch("734711160", new Object[0])).booleanValue();
        } else {
            // This is read from the "voip" namespace of MainModuleInterface, not the "conf"
            // config, and it is off when unset.
            return MainModuleInterface.getInstance().getBooleanFlag("voip", "remote_receive_pstn_show_tips", false);
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag559581959() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "559581959")) {
            return ((Boolean)surgeon.surgeon$dispatch("559581959", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if flash detail more pad fix is enabled
     */
    public static boolean isFlashDetailMorePadFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "832506506")) {
            return ((Boolean)surgeon.surgeon$dispatch("832506506", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("opt_flash_detail_more_pad_fix_251211");
        }
    }

    /**
     * Check if local contact selection is removed
     */
    public static boolean isLocalContactSelectionRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1956514928")) {
            return ((Boolean)surgeon.surgeon$dispatch("1956514928", new Object[0])).booleanValue();
        } else {
            // Routed through isConfigKeyEnabled, so the removal is active unless the config sets
            // the key false.
            return isConfigKeyEnabled("remove_local_contact_selection_0909_android");
        }
    }

    /**
     * Check if effect camera open guide is enabled
     */
    public static boolean isEffectCameraOpenGuideEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1552630326")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1552630326", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("enable_effect_camera_open_guide");
        }
    }

    /**
     * Check if weak NS on low device is enabled
     */
    public static boolean isWeakNsOnLowDeviceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-896655784")) {
            return ((Boolean)surgeon.surgeon$dispatch("-896655784", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("enable_weak_ns_on_low_device");
        }
    }

    /**
     * Check if room code focus fix is enabled
     */
    public static boolean isRoomCodeFocusFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1075394796")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1075394796", new Object[0])).booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBooleanWithOption("conf", "fix_room_code_focus_0817", true, true);
        }
    }

    /**
     * Check if class room abort should be ignored
     */
    public static boolean shouldIgnoreClassRoomAbort() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1081343562")) {
            return ((Boolean)surgeon.surgeon$dispatch("1081343562", new Object[0])).booleanValue();
        } else {
            // A missing key reads as true, so the abort is ignored by default.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "ignore_class_room_abort_holmes", true);
        }
    }

    /**
     * Check if call limit tips fix is enabled
     */
    public static boolean isCallLimitTipsFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1398077083")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1398077083", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_call_limit_tips");
        }
    }

    /**
     * Check the conference call log switch; also true when the call log close flag is set
     */
    public static boolean isConfCallLogEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1572299805")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1572299805", new Object[0])).booleanValue();
        } else {
            // The second operand is evaluated only when isDisabledFlag() is true. When
            // isDisabledFlag() is false, the result is true without reading ContactInterface.
            return !isDisabledFlag() || ContactInterface.getInstance().getBooleanConfig("conf_call_log_close", false);
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag1036334528() {
        ISurgeon surgeon = $surgeonFlag;
        // This id has a leading minus that the method name drops. The hotfix must match this
        // string, not the name.
        if (InstrumentAPI.support(surgeon, "-1036334528")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1036334528", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if flash detail share UI is enabled
     */
    public static boolean isFlashDetailShareUiEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-603033570")) {
            return ((Boolean)surgeon.surgeon$dispatch("-603033570", new Object[0])).booleanValue();
        } else {
            return isConfigKeyEnabled("opt_flash_detail_share_ui_1120");
        }
    }

    /**
     * Check if main org dependency is removed
     */
    public static boolean isMainOrgDependencyRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "301778385")) {
            return ((Boolean)surgeon.surgeon$dispatch("301778385", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("remove_main_org_dependency_0615_android");
        }
    }

    /**
     * Filter not accepted schedule members enabled
     */
    public static boolean isFilterNotAcceptedScheduleMembersEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1306507532")) {
            return ((Boolean)surgeon.surgeon$dispatch("1306507532", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("enable_filter_not_accepted_schedule_members_0626");
        }
    }

    /**
     * Gallery towbar touch enabled
     */
    public static boolean isGalleryTowbarTouchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-506690021")) {
            return ((Boolean)surgeon.surgeon$dispatch("-506690021", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("enlarge_gallery_towbar_touch_0715_android");
        }
    }

    /**
     * Check if screen share loading overlapped fix is enabled
     */
    public static boolean isScreenshareLoadingOverlapFixed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1145832797")) {
            return ((Boolean)surgeon.surgeon$dispatch("1145832797", new Object[0])).booleanValue();
        } else {
            // A missing key reads as true, so the fix is on by default.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_screenshare_loading_overlapped", true);
        }
    }

    /**
     * Check if increase battery stats is enabled
     */
    public static boolean isBatteryStatsIncreaseEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1574779461")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1574779461", new Object[0])).booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "increase_battery_stats", false);
        }
    }

    /**
     * Check if float window focus ANR fix is enabled
     */
    public static boolean isFloatWindowFocusAnrFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1245784664")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1245784664", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_float_window_focus_anr_241107");
        }
    }

    /**
     * Check if phone number duplicate removal is enabled
     */
    public static boolean isPhoneNumberDuplicateRemovalEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "223381365")) {
            return ((Boolean)surgeon.surgeon$dispatch("223381365", new Object[0])).booleanValue();
        } else {
            // A missing key reads as true, so duplicate removal is on by default.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "phone_number_duplicate_removal", true);
        }
    }

    /**
     * Check if flash home banner is enabled
     */
    public static boolean isFlashHomeBannerEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "376329959")) {
            return ((Boolean)surgeon.surgeon$dispatch("376329959", new Object[0])).booleanValue();
        } else {
            return isConfigKeyEnabled("opt_flash_home_banner_0922");
        }
    }

    /**
     * Check if should show master company name
     */
    public static boolean shouldShowMasterCompanyName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1249033508")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1249033508", new Object[0])).booleanValue();
        } else {
            // A missing key reads as true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "key_show_master_company_name", true);
        }
    }

    /**
     * Check if flash agent record is enabled
     */
    public static boolean isFlashAgentRecordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "725987526")) {
            return ((Boolean)surgeon.surgeon$dispatch("725987526", new Object[0])).booleanValue();
        } else {
            return isConfigKeyEnabled("enable_flash_agent_record_1030");
        }
    }

    /**
     * Check if UI 8.0 fix is enabled
     */
    public static boolean isUi80FixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2045653625")) {
            return ((Boolean)surgeon.surgeon$dispatch("-2045653625", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_8_0_UI_bug_0918");
        }
    }

    /**
     * Check if conference project share is forbidden
     */
    public static boolean isConfProShareForbidden() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-829666392")) {
            return ((Boolean)surgeon.surgeon$dispatch("-829666392", new Object[0])).booleanValue();
        } else {
            // This uses the "sdevice" namespace, not "conf". A key of the same name under "conf"
            // does not affect it.
            return GaeaConfigInterface.getInstance().getBoolean("sdevice", "fix_conf_pro_share_forbiden", false);
        }
    }

    /**
     * Check if AI Minutes offline optimization is enabled
     */
    public static boolean isAiMinutesOfflineOptimizationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1738532300")) {
            return ((Boolean)surgeon.surgeon$dispatch("1738532300", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("ai_minutes_offline_optimization");
        }
    }

    /**
     * Check if incoming notification fix is enabled
     */
    public static boolean isIncomingNotificationFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "550523165")) {
            return ((Boolean)surgeon.surgeon$dispatch("550523165", new Object[0])).booleanValue();
        } else {
            return isConfigKeyEnabled("fix_incoming_notification_250403");
        }
    }

    /**
     * Powerful float enabled
     */
    public static boolean isPowerfulFloatEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1858744358")) {
            return ((Boolean)surgeon.surgeon$dispatch("1858744358", new Object[0])).booleanValue();
        } else {
            // This is read from the "voip" namespace of MainModuleInterface and defaults to true.
            return MainModuleInterface.getInstance().getBooleanFlag("voip", "powerful_float_enabled", true);
        }
    }

    /**
     * Check if flash share is enabled
     */
    public static boolean isFlashShareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1737332895")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1737332895", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("opt_flash_share_1120");
        }
    }

    /**
     * Check if should show local contact at home
     */
    public static boolean shouldShowLocalContactAtHome() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2128585739")) {
            return ((Boolean)surgeon.surgeon$dispatch("2128585739", new Object[0])).booleanValue();
        } else {
            // A missing key reads as true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "show_local_contact_at_home", true);
        }
    }

    /**
     * Check if flash detail audio native player is enabled
     */
    public static boolean isFlashDetailAudioNativePlayerEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-321002977")) {
            return ((Boolean)surgeon.surgeon$dispatch("-321002977", new Object[0])).booleanValue();
        } else {
            return isConfigKeyEnabled("enable_flash_detail_audio_native_player_android");
        }
    }

    /**
     * Check if AD operation fix is enabled
     */
    public static boolean isAdOperationFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-731524832")) {
            return ((Boolean)surgeon.surgeon$dispatch("-731524832", new Object[0])).booleanValue();
        } else {
            return isConfigKeyEnabled("fix_ad_operation_0909_android");
        }
    }

    /**
     * Check if share info bar nick fix is enabled
     */
    public static boolean isShareInfoBarNickFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-427406147")) {
            return ((Boolean)surgeon.surgeon$dispatch("-427406147", new Object[0])).booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_share_info_bar_nick_too_long_0707_android", false);
        }
    }

    /**
     * Check if AI Minutes white list is enabled
     */
    public static boolean isAiMinutesWhiteListEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1963447445")) {
            return ((Boolean)surgeon.surgeon$dispatch("1963447445", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("ai_minutes_white_list");
        }
    }

    /**
     * Check if large conference CDR fix is enabled
     */
    public static boolean isLargeConfCdrFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "896005254")) {
            return ((Boolean)surgeon.surgeon$dispatch("896005254", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_large_conf_cdr");
        }
    }

    /**
     * Check if pre-join conference V4 is enabled
     */
    public static boolean isPreJoinConfV4Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1465556087")) {
            return ((Boolean)surgeon.surgeon$dispatch("1465556087", new Object[0])).booleanValue();
        } else {
            // This is read as a ContactInterface preference rather than a remote config value, and
            // it is off when unset.
            return ContactInterface.getInstance().getBooleanPreference("enable_pre_join_conf_v4_v2", false);
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag1082567177() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1082567177")) {
            return ((Boolean)surgeon.surgeon$dispatch("1082567177", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if float window animation is shown
     */
    public static boolean isFloatWindowAnimationShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "837134491")) {
            return ((Boolean)surgeon.surgeon$dispatch("837134491", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("opt_float_window_animation_show");
        }
    }

    /**
     * Check if PSTN status should be shown in video conference
     */
    public static boolean shouldShowPstnStatusInVideoConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "339708853")) {
            return ((Boolean)surgeon.surgeon$dispatch("339708853", new Object[0])).booleanValue();
        } else {
            // A missing key reads as true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "show_pstn_status_in_video_conf", true);
        }
    }

    /**
     * Check if flash detail DOA is enabled
     */
    public static boolean isFlashDetailDoaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-816162889")) {
            return ((Boolean)surgeon.surgeon$dispatch("-816162889", new Object[0])).booleanValue();
        } else {
            // isNotRestricted() is checked first. When it returns false, the config flag is never
            // read and the result is false.
            return isNotRestricted() && isConfFlagEnabled("enable_flash_detail_doa_v2_android");
        }
    }

    /**
     * Check if PSTN state with ringtone fix is enabled
     */
    public static boolean isPstnStateWithRingtoneFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1613750899")) {
            return ((Boolean)surgeon.surgeon$dispatch("1613750899", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_all_pstn_state_with_ringtone_251112");
        }
    }

    /**
     * Check if short subtitle is removed
     */
    public static boolean isShortSubtitleRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "155619276")) {
            return ((Boolean)surgeon.surgeon$dispatch("155619276", new Object[0])).booleanValue();
        } else {
            return isConfFlagEnabled("fix_short_subtitle_remove");
        }
    }

    /**
     * Alarm default report network enabled
     */
    public static boolean isAlarmDefaultReportNetworkEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "675722883")) {
            return ((Boolean)surgeon.surgeon$dispatch("675722883", new Object[0])).booleanValue();
        } else {
            // The "_v2" key is read with a default of true, so the feature stays on when this key
            // is absent.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_default_report_network_v2", true);
        }
    }
}
