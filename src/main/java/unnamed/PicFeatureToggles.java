/*
 * Answers image, album, video and translation feature questions for the rest of the program,
 * mostly as booleans, with a few config strings. Each method first asks InstrumentAPI.support
 * whether its string key is redirected through $surgeonFlag, and only if not does it compute the
 * value itself. Many methods return true whenever Doraemon.getRunningMode() is not 4 and read
 * GaeaConfigInterface switches only in mode 4. Others pass that mode test, or a literal, into the
 * lookup itself. Two public static Boolean fields cache results across calls, and
 * isJiRongAvailable() calls isPicViewNewTranslateEnabled() the first time it fills its cache.
 */
package unnamed;

import android.os.Build;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class PicFeatureToggles {
	/**
	 * Every method consults this shared field before doing anything else. When
	 * InstrumentAPI.support returns true for the method's key, surgeon$dispatch supplies the
	 * result, which is cast to Boolean or String and returned unchanged. Methods with parameters
	 * pass them in the Object array: one key, or a key and a default. No code in this class
	 * assigns the field.
	 */
	private static transient ISurgeon $surgeonFlag;
	// Cached result of isImAccessibilityOptEnabled()
	public static Boolean imAccessibilityOptCache;
	// Cached result of isJiRongAvailable()
	public static Boolean jiRongEnabledCache;

	/**
	 * Returns true at once outside running mode 4. In mode 4 it reads two switch keys in order.
	 * For example, in mode 2 no lookup happens and the result is true. In mode 4, if the first key
	 * yields false and the second yields true, the result is true. Both lookups run only when the
	 * first yields false.
	 */
	public static boolean isImageCompressOptEnabled() {
		// The dispatch check comes first so that a redirected call skips the running-mode test and
		// the config lookups entirely. The same ordering repeats in every method below.
		if (InstrumentAPI.support($surgeonFlag, "265512924")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("265512924", new Object[0]);
		}
		// Because || short-circuits, GaeaConfigInterface.getInstance() is reached only when the
		// running mode equals 4. In any other mode, config is never read.
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "image_compress_opt_android", false, true)
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "image_compress_opt_v2_android", true, true);
	}

	public static boolean isBrowsePicNormalOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "810170012")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("810170012", new Object[0]);
		}
		// Same pattern as the image compress check. Outside mode 4 the result is true. In mode 4
		// the v2 key is read first and the v3 key only if v2 gives false.
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "browse_pic_normal_opt_v2_android", true, true)
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "browse_pic_normal_opt_v3_android", true, true);
	}

	public static boolean isPicEditNpsEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-128368152")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-128368152", new Object[0]);
		}
		// Single-key form of the override. Mode 4 is the only case in which the switch value can
		// make this return false.
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "enable_pic_edit_nps_v2_android", false, true);
	}

	public static boolean isPicViewNpsEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "364768835")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("364768835", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "enable_pic_view_nps_v3_android", false, true);
	}

	public static boolean isGovPicWidthFixEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "585036939")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("585036939", new Object[0]);
		}
		// Any mode other than 4 forces this to true. Only in mode 4 does the stored switch decide.
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "fix_0526_gov_pic_width_bug_android", false, true);
	}

	public static boolean isJumpToGuidePageFixEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-358317317")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-358317317", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "is_fix_jump_to_guide_page_android", false, true);
	}

	/**
	 * The combined answer is computed once per process and then served from jiRongEnabledCache.
	 * Later config changes are therefore not seen until the field is set back to null, which any
	 * code can do because the field is public.
	 */
	public static boolean isJiRongAvailable() {
		// A redirected call returns before the cache is read or written, so it neither fills nor
		// uses jiRongEnabledCache.
		if (InstrumentAPI.support($surgeonFlag, "343537520")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("343537520", new Object[0]);
		}
		if (null == jiRongEnabledCache) {
			// && short-circuits: when DoraemonSwitch.isJiRongEnable() is false,
			// isPicViewNewTranslateEnabled() is never called, and false is stored. A false result
			// is cached just like true, so the check is not retried on later calls.
			jiRongEnabledCache = DoraemonSwitch.isJiRongEnable() && isPicViewNewTranslateEnabled();
		}
		return jiRongEnabledCache;
	}

	public static boolean isLoadOriginalScreenshotEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1717398859")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1717398859", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "load_original_screenshot_android", true, true);
	}

	public static boolean isNavigationBarColorOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "323988411")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("323988411", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "is_navigation_bar_color_opt_v2_android", true, true);
	}

	public static boolean isPicViewBlurOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "997283723")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("997283723", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_blur_opt_v3_android", true, true);
	}

	public static boolean isAlbumDynamicSortEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "822617019")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("822617019", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "album_dynamic_sort_android", false, true);
	}

	public static boolean isSaveHeifSupported() {
		if (InstrumentAPI.support($surgeonFlag, "-28998794")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-28998794", new Object[0]);
		}
		// Returns true outside mode 4. In mode 4 the result is the value of the single key.
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "support_save_heif_target30", true, true);
	}

	public static boolean isAlbumFolderClickCountEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1864608829")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1864608829", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "album_folder_click_count_v2_android", false, true);
	}

	public static boolean isSendWebpSupported() {
		if (InstrumentAPI.support($surgeonFlag, "980006039")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("980006039", new Object[0]);
		}
		// Unlike the flags above, the running-mode test is not an override here. It is only the
		// third argument passed to each lookup, so the result comes from isSwitchEnabled() in every mode. Both
		// keys are consulted in order, and the second is read only when the first returns false.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "support_send_webp_v3_android", Doraemon.getRunningMode() != 4, true)
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "support_send_webp_v4_android", Doraemon.getRunningMode() != 4, true);
	}

	/**
	 * Same override shape. Outside mode 4 callers always receive true, whatever the stored switch
	 * says.
	 */
	public static boolean needInsertToDcim() {
		if (InstrumentAPI.support($surgeonFlag, "-207607451")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-207607451", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "need_insert_to_dcim_android", false, true);
	}

	public static boolean isHonorNewSearchEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-236996374")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-236996374", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "open_honor_new_search_android", true, true);
	}

	public static boolean isCompressNetInfoOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-840602392")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-840602392", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "compress_net_info_opt_android", true, true);
	}

	public static boolean isHonorQueryWithMediaTypeEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "59124880")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("59124880", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "open_honor_query_with_media_type_android", false, true);
	}

	public static boolean isCompressedCacheOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-85392064")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-85392064", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "compressed_cache_opt_v2_android", true, true);
	}

	public static boolean isNewPortraitGroupEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-654830684")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-654830684", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "open_new_portrait_group_v2_android", true, true);
	}

	public static boolean isCompressorBitmapEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-143022847")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-143022847", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "compressor_bitmap_android", true, true);
	}

	public static boolean isSdkAuthCheckEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1127278754")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1127278754", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "open_sdk_auth_check_android", true, true);
	}

	// ====================================================================
	// IM 无障碍 (有缓存)
	// ====================================================================

	public static boolean isImAccessibilityOptEnabled() {
		// Unlike the general-module flags, this reads the "im" module and has no running-mode term
		// at all. Only the stored switch decides.
		if (InstrumentAPI.support($surgeonFlag, "1812868787")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1812868787", new Object[0]);
		}
		// Filled on the first non-redirected call and reused afterwards, including a cached false.
		// Setting imAccessibilityOptCache to null makes the next call read the switch again.
		if (null == imAccessibilityOptCache) {
			imAccessibilityOptCache = GaeaConfigInterface.getInstance().isSwitchEnabled("im", "im_opt_accessibility_0224_android", false, true);
		}
		return imAccessibilityOptCache;
	}

	public static boolean isAttendanceCameraUploadEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "866101251")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("866101251", new Object[0]);
		}
		// Same override shape as its neighbours, but the final argument to isSwitchEnabled is
		// false where most lookups in this class pass true.
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "attendance_camera_upload_count_android", false, false);
	}

	public static boolean isPicViewNewTranslateEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-639537277")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-639537277", new Object[0]);
		}
		// Up to three keys are tried in order, v2, then v3, then v4, and the first true ends the
		// chain. Doraemon.getRunningMode() is called again for each lookup that runs. This method
		// also feeds the cached value in isJiRongAvailable().
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_new_translate_v2_android", Doraemon.getRunningMode() != 4, true)
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_new_translate_v3_android", Doraemon.getRunningMode() != 4, true)
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_new_translate_v4_android", Doraemon.getRunningMode() != 4, true);
	}

	public static boolean isFixSendSmartAlbumVideoEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "625749626")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("625749626", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "fix_send_smart_album_video_android", true, true);
	}

	public static boolean isFixSmartAlbumCropEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "908218418")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("908218418", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "fix_smart_album_crop_android", false, true);
	}

	public static boolean isTrackDecodeBitmapFailEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1052782406")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1052782406", new Object[0]);
		}
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "track_decode_bitmap_fail_android", true, true);
	}

	public static boolean isVideoPreviewNavToDdEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1407217905")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1407217905", new Object[0]);
		}
		// Outside mode 4 the result is true without a lookup.
		return Doraemon.getRunningMode() != 4
				|| GaeaConfigInterface.getInstance().isSwitchEnabled("general", "video_preview_nav_to_dd_android", true, true);
	}

	/**
	 * The only argument-free method here that passes true as a trailing fourth argument to
	 * getConfigString. getPicViewOptThreshold() uses the three-argument call instead.
	 */
	public static String getBlackVideoConfigs() {
		if (InstrumentAPI.support($surgeonFlag, "2089429905")) {
			return (String) $surgeonFlag.surgeon$dispatch("2089429905", new Object[0]);
		}
		// The result is returned unparsed as a string from getConfigString(). Any interpretation of its contents
		// happens in the caller.
		return GaeaConfigInterface.getInstance().getConfigString("general", "black_video_configs_android", "", true);
	}

	/**
	 * One of three general-module helpers that read through getBoolean rather than
	 * isSwitchEnabled. They differ only in the third argument: false here, a caller-supplied value
	 * in isGeneralFlagWithDefault(), and true in isGeneralFlagDefaultTrue().
	 */
	public static boolean isGeneralFlagEnabled(String key) {
		if (InstrumentAPI.support($surgeonFlag, "1258030820")) {
			// The key is passed as the only dispatch argument. There is no running-mode override,
			// and the fallback passed to getBoolean() is false. isWebpInPieEnabled() goes through this
			// method.
			return (Boolean) $surgeonFlag.surgeon$dispatch("1258030820", new Object[]{key});
		}
		return GaeaConfigInterface.getInstance().getBoolean("general", key, false);
	}

	/**
	 * Both the key and the boxed defaultValue go into the dispatch array, so a redirected call
	 * receives the same inputs as the local lookup. isMediaDataRepositoryEnabled() calls this with
	 * true.
	 */
	public static boolean isGeneralFlagWithDefault(String key, boolean defaultValue) {
		if (InstrumentAPI.support($surgeonFlag, "344295416")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("344295416", new Object[]{key, defaultValue});
		}
		return GaeaConfigInterface.getInstance().getBoolean("general", key, defaultValue);
	}

	public static boolean isItemContentSizeOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1208102910")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1208102910", new Object[0]);
		}
		// Here the running-mode test is only an argument to the lookup, not an override. So in
		// every mode the result comes from isSwitchEnabled, and the final argument is false.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "get_item_content_size_opt_android", Doraemon.getRunningMode() != 4, false);
	}

	/**
	 * Uses the three-argument getConfigString overload, unlike the other string getters in this
	 * class, which add a trailing true.
	 */
	public static String getPicViewOptThreshold() {
		if (InstrumentAPI.support($surgeonFlag, "-2004964765")) {
			return (String) $surgeonFlag.surgeon$dispatch("-2004964765", new Object[0]);
		}
		// The value comes back as a raw string from getConfigString(), and any parsing into a threshold is left
		// to the caller.
		return GaeaConfigInterface.getInstance().getConfigString("general", "pic_view_should_opt_v2_threshold_android", "");
	}

	/**
	 * Used by isEncryptImgBrowseFixEnabled() and isGetCursorCountEnabled(). A key passed here is
	 * read from the general module with true as the third getBoolean argument.
	 */
	public static boolean isGeneralFlagDefaultTrue(String key) {
		if (InstrumentAPI.support($surgeonFlag, "778493093")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("778493093", new Object[]{key});
		}
		return GaeaConfigInterface.getInstance().getBoolean("general", key, true);
	}

	public static boolean isGifDecoderMemoryOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "459178478")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("459178478", new Object[0]);
		}
		// No running-mode input is involved. The result depends only on this key and the literal
		// arguments.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "gif_decoder_memory_opt_android", true, true);
	}

	public static boolean isImproveFileNameProcessEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1762894142")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1762894142", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "improve_file_name_process", false, true);
	}

	public static boolean isLargePicAvifDisabled() {
		if (InstrumentAPI.support($surgeonFlag, "700269054")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("700269054", new Object[0]);
		}
		// The name reads as a disable flag, so callers treat true as turning the feature off. The
		// value comes straight from the switch.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "is_disable_large_pic_avif_android", false, true);
	}

	public static boolean isEncryptImgBrowseFixEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "29183070")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("29183070", new Object[0]);
		}
		// There are two redirect points on this path. This method's own key is checked first, and
		// then isGeneralFlagDefaultTrue() checks its own key before calling getBoolean.
		return isGeneralFlagDefaultTrue("encrypt_img_browse_fix_android");
	}

	public static boolean isCameraWatermarkLocationFixEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1447761815")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1447761815", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "fix_camera_watermark_location_0316_android", true, true);
	}

	/**
	 * Configuration is not consulted. The answer depends only on the device's API level, unless
	 * the call is redirected.
	 */
	public static boolean isSdkVersionAtLeast28() {
		if (InstrumentAPI.support($surgeonFlag, "-1882874208")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1882874208", new Object[0]);
		}
		// VERSION_CODES.P is API 28. A device on API 27 gets false, while API 28 or any later
		// level gets true.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	public static boolean isLoadOriginalHighQualityEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1356115437")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1356115437", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "load_original_high_quality_android", false, true);
	}

	public static boolean isLoadOriginalLowSizeEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-585411636")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-585411636", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "load_original_low_size_android", false, true);
	}

	public static boolean isLongFileNameGenerateOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-536379761")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-536379761", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "long_file_name_generate_opt_android", true, true);
	}

	public static boolean isExternalFlagEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1038260133")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1038260133", new Object[0]);
		}
		// Delegates entirely to PadDeviceHelper.isEnabled(), with no config lookup in this class.
		return PadDeviceHelper.isEnabled();
	}

	public static boolean isAdaptiveUrlFromPixelEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "592472528")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("592472528", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "adaptive_url_from_pixel_opt_v2_android", true, true);
	}

	public static boolean isVideoPlayLocalUrlEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-467703246")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-467703246", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "video_play_local_url_0706_android", true, true);
	}

	public static boolean isCheckEnglishWordsEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1319100417")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1319100417", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "check_english_words_android", false, true);
	}

	public static boolean isVideoKitCacheEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "433092166")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("433092166", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "video_kit_enable_cache_0706_android", true, true);
	}

	public static boolean isVideoThumbExistCheckEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1482791614")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1482791614", new Object[0]);
		}
		// The running-mode test is passed into the lookup, so the stored switch decides in every
		// mode. This key is camel-cased, unlike the snake-case keys elsewhere.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "checkVideoThumbExist_android", Doraemon.getRunningMode() != 4, false);
	}

	public static boolean isMaxBitmapImageDecoderOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1533066373")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1533066373", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "max_bitmap_image_decoder_opt_android", true, true);
	}

	public static boolean isCloseSmartAlbumGuideEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1909218964")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1909218964", new Object[0]);
		}
		// Reads through DoraemonSwitch.isFeatureOpen with three arguments instead of
		// GaeaConfigInterface. The running-mode test is its third argument rather than a
		// short-circuit, so this returns whatever isFeatureOpen returns.
		return DoraemonSwitch.isFeatureOpen("general", "close_smart_album_guide_android", Doraemon.getRunningMode() != 4);
	}

	public static boolean isCompatPadAlbumEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "201517428")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("201517428", new Object[0]);
		}
		// The only method that tests for running mode 1 rather than against 4. It also names the
		// module through Module.GENERAL.getValue() instead of the "general" literal. In mode 1 the
		// argument is true, and in any other mode it is false.
		return GaeaConfigInterface.getInstance().isSwitchEnabled(Module.GENERAL.getValue(), "compat_pad_album_android", Doraemon.getRunningMode() == 1, true);
	}

	public static boolean isNewSystemShareStyleEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "2075906847")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("2075906847", new Object[0]);
		}
		return DoraemonSwitch.isFeatureOpen("general", "new_system_share_style_v2_android", Doraemon.getRunningMode() != 4);
	}

	public static boolean isCompressDngNameOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "914908293")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("914908293", new Object[0]);
		}
		return DoraemonSwitch.isFeatureOpen("general", "compress_dng_name_opt_v2_android", Doraemon.getRunningMode() != 4);
	}

	public static boolean isCompressorNoneUriEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "938136206")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("938136206", new Object[0]);
		}
		// Passes the literals true and false for the last two arguments. The result comes from the
		// lookup alone, with no running-mode input.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "compressor_none_uri_android", true, false);
	}

	public static boolean isCompressorSharpnessOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1431310843")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1431310843", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "compressor_sharpness_opt_android", true, false);
	}

	public static boolean isPicTranslateRetryEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1524562268")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1524562268", new Object[0]);
		}
		// Both trailing arguments are false, a combination used only here and in the attendance
		// check.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_translate_retry_when_fail_android", false, false);
	}

	public static boolean isDisplayP3ColorDecodeOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "478743801")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("478743801", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "display_p3_color_decode_opt_android", true, true);
	}

	public static boolean isPicViewDownStateOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1526257709")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1526257709", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_down_state_opt_0626_android", true, false);
	}

	public static boolean isPicViewFileSRectOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1366757113")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1366757113", new Object[0]);
		}
		// The running-mode test is an argument here too, so in mode 4 and in every other mode the
		// switch value is what gets returned.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_file_s_rect_opt_android", Doraemon.getRunningMode() != 4, false);
	}

	public static boolean isDismissToolsOnExitEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1257286119")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1257286119", new Object[0]);
		}
		// Like the pad album check, this names the module through Module.GENERAL.getValue().
		// Unlike it, it compares the running mode against 4.
		return GaeaConfigInterface.getInstance().isSwitchEnabled(Module.GENERAL.getValue(), "dismiss_tools_when_exit_opt_android", Doraemon.getRunningMode() != 4, true);
	}

	public static boolean isPicViewNewDownStateOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1990627651")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1990627651", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_new_down_state_opt_0626_android", Doraemon.getRunningMode() != 4, false);
	}

	public static boolean isGetCursorCountEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1611993708")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1611993708", new Object[0]);
		}
		// Goes through isGeneralFlagDefaultTrue(), so a call passes two redirect checks before
		// reaching getBoolean.
		return isGeneralFlagDefaultTrue("enable_get_cursor_count_android");
	}

	public static boolean isImageTranslateEntranceEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1576246453")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1576246453", new Object[0]);
		}
		// The third argument comes from ConfigManager.isImageTranslateEnabled(), which is
		// evaluated on every call before the lookup runs.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "enable_image_translate_entrance_same_control_android", ConfigManager.isImageTranslateEnabled(), false);
	}

	public static boolean isPicViewRegionDecoderOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "399068430")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("399068430", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_region_decoder_opt_android", Doraemon.getRunningMode() != 4, true);
	}

	public static boolean isMediaDataRepositoryEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-1486931441")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-1486931441", new Object[0]);
		}
		// Delegates to isGeneralFlagWithDefault() with true. That helper checks its own redirect
		// key after this method's key.
		return isGeneralFlagWithDefault("enable_media_data_repository_v3", true);
	}

	public static boolean isPicViewShowLocalOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1347959372")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1347959372", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pic_view_show_local_opt_android", Doraemon.getRunningMode() != 4, true);
	}

	public static boolean isWebpInPieEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-2004641939")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-2004641939", new Object[0]);
		}
		// Delegates to isGeneralFlagEnabled(), whose getBoolean call passes false.
		return isGeneralFlagEnabled("enable_webp_in_pie_android");
	}

	public static boolean isPreViewBottomPanelBgOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-2091146397")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-2091146397", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "pre_view_bottom_panel_bg_opt_v2_android", Doraemon.getRunningMode() != 4, true);
	}

	public static boolean isAdjustTextLayoutFixEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "980262245")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("980262245", new Object[0]);
		}
		// Same isFeatureOpen form as the smart album guide and share style checks. The key keeps
		// its mixed-case spelling, so it must be matched exactly when the value is stored.
		return DoraemonSwitch.isFeatureOpen("general", "fix_Adjust_Text_Layout_android", Doraemon.getRunningMode() != 4);
	}

	public static boolean isSaveSpaceImageToSystemOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "577570665")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("577570665", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "save_space_image_to_system_opt_android", Doraemon.getRunningMode() != 4, false);
	}

	public static boolean isFoldPhotoAlbumFixEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "1088014002")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("1088014002", new Object[0]);
		}
		// Passes literal false and true with no running-mode input, so the stored switch alone
		// decides.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "fix_fold_photo_album_opt_v2_android", false, true);
	}

	public static boolean isShowSmartAlbumGuideOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-77554184")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-77554184", new Object[0]);
		}
		// The running-mode test is an argument, and the final argument is false. The result is
		// whatever isSwitchEnabled returns for this key.
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "show_smart_album_guide_opt_android", Doraemon.getRunningMode() != 4, false);
	}

	public static boolean isSwipeToDismissOptEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "760517922")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("760517922", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "swipe_to_dismiss_opt_android", Doraemon.getRunningMode() != 4, false);
	}

	public static boolean isTryToStopFixEnabled() {
		if (InstrumentAPI.support($surgeonFlag, "-867120161")) {
			return (Boolean) $surgeonFlag.surgeon$dispatch("-867120161", new Object[0]);
		}
		return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "fix_try_to_stop_android", true, true);
	}

	/**
	 * Returns the rule as a raw string with no parsing here. A redirected call returns its own
	 * string instead.
	 */
	public static String getAlbumDynamicSortRule() {
		if (InstrumentAPI.support($surgeonFlag, "-1207401564")) {
			return (String) $surgeonFlag.surgeon$dispatch("-1207401564", new Object[0]);
		}
		// The literal passed to getConfigString is a JSON object with four entries. Each value
		// joins a label and a storage-relative path with '@'. For example, Camera maps to
		// chat_camera@DCIM/Camera and Download maps to chat_download@Download.
		return GaeaConfigInterface.getInstance().getConfigString("general", "get_album_dynamic_sort_rule_android",
				"{\"Camera\":\"chat_camera@DCIM/Camera\",\"Screenshots\":\"chat_screenshots@DCIM/Screenshots\",\"Download\":\"chat_download@Download\",\"WeiXin\":\"WeiXin@Pictures/WeiXin\"}", true);
	}
}
