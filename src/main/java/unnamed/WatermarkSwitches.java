package unnamed;

import android.Manifest;
import android.net.Uri;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.doraemon.Doraemon;

import java.util.Map;

/** Switches of the watermark camera (remote config, module "watermark") and its setting page address. */
public final class WatermarkSwitches {
    public static final String MODULE = "watermark";
    /** The mini app of the watermark setting page. */
    public static final String SETTING_URL = "exampleapp://client.example/action/open_mini_app";
    public static final String SETTING_MINI_APP_ID = "YOUR_MINI_APP_ID";

    private WatermarkSwitches() {
    }

    private static boolean on(String key, boolean def) {
        return GaeaConfigInterface.getInstance().getBoolean(MODULE, key, def);
    }

    public static boolean isFixResumeFromSaveEnabled() {
        return on("fix_resume_from_save", true);
    }

    public static boolean isFinishOnFailEnabled() {
        return on("finish_on_fail", true);
    }

    public static boolean isSaveToAlbumEnabled() {
        return on("save_to_album", true);
    }

    public static boolean isAppendSaveToAlbumEnabled() {
        return on("append_save_to_album", true);
    }

    public static boolean isCustomUrlEnabled() {
        return on("custom_url", true);
    }

    public static boolean isTemplateCheckEnabled() {
        return on("template_check", true);
    }

    public static boolean isUnifyWatermarkEnabled() {
        return on("unify_watermark", true);
    }

    public static boolean isPreCheckOnUiThreadEnabled() {
        return on("pre_check_on_ui_thread", true);
    }

    /** How long (ms) a template check answer is used again; 5 minutes unless configured. */
    public static long getTemplateCacheDuration() {
        try {
            return Long.parseLong(GaeaConfigInterface.getInstance().getString(MODULE, "template_cache_duration", "300000"));
        } catch (NumberFormatException e) {
            return 300000L;
        }
    }

    /** The camera and location permissions the watermark camera needs are all granted. */
    public static boolean hasRequiredPermission() {
        return PermissionRequester.hasPermissions(Doraemon.getContext(), Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The setting page as a floating mini-app panel of the given height, its query carrying the
     * conversation, organisation, template and business code, then the caller's extra parameters.
     */
    public static String buildSettingUrl(String panelHeight, String cid, String corpId, String templateId,
                                         String bizCode, Map<String, String> extraParams) {
        Uri.Builder query = new Uri.Builder();
        query.appendQueryParameter("corpId", corpId == null ? "" : corpId);
        query.appendQueryParameter("cid", cid == null ? "" : cid);
        query.appendQueryParameter("templateId", templateId == null ? "" : templateId);
        query.appendQueryParameter("bizCode", bizCode == null ? "" : bizCode);
        if (extraParams != null) {
            for (Map.Entry<String, String> e : extraParams.entrySet()) {
                query.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        String encodedQuery = query.build().getEncodedQuery();
        return Uri.parse(SETTING_URL).buildUpon()
                .appendQueryParameter("miniAppId", SETTING_MINI_APP_ID)
                .appendQueryParameter("ddMode", "float")
                .appendQueryParameter("containerType", "miniapp")
                .appendQueryParameter("panelHeight", panelHeight)
                .appendQueryParameter("page", "pages/home/home?")
                .appendQueryParameter("query", encodedQuery)
                .build().toString();
    }
}
