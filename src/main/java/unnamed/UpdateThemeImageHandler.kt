/*
 * Handles a web API call that re-themes the feed web view. It reads the optional string fields
 * groupId, skinId, imageId and backgroundColor from the payload. A parsable colour is applied to
 * the web view container. The imageId is looked up in a JSON map of image URLs, loaded from remote
 * config in the init block and shared by all instances through the companion object, and a found
 * URL becomes the web background. Finally all values are passed to updateTheme, and the call
 * always returns success, even when parsing fails.
 */
package unnamed

import android.graphics.Color
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.webview.api.ApiHandler
import org.json.JSONObject

/**
 *  Updates the feed web view's theme from the payload fields
 *  groupId, skinId, imageId and backgroundColor.
 */

class UpdateThemeImageHandler : ApiHandler() {
    override suspend fun handle(
        payload: JSONObject,
        callbackId: String?
    ): ApiResult {
        val groupId = payload.optString("groupId")
        val skinId = payload.optString("skinId")
        val imageId = payload.optString("imageId")
        val backgroundColorString = payload.optString("backgroundColor")

        // Holds the parsed ARGB int rather than a hex string. An unparsable value is logged,
        // leaves the container background unchanged and passes null to updateTheme.
        val backgroundColorHex = if (!backgroundColorString.isNullOrEmpty()) {
            try {
                val backgroundColor = Color.parseColor(backgroundColorString)
                logMessages(
                    "handle",
                    "backgroundColor: $backgroundColorString"
                )
                this.jsFuncHandler?.getWebView()?.setContainerBackgroundColor(backgroundColor)
                backgroundColor

            } catch (ie: IllegalArgumentException) {
                logMessages(
                    "handle, parseColor exception: ${
                        CommonUtils.getStackMsg(
                            ie
                        )
                    }"
                )
                null
            }
        } else {
            null
        }

        if (!imageId.isNullOrEmpty()) {
            logMessages(
                "handle",
                "imageId: $imageId"
            )
            // The lookup happens only when the config map was loaded.
            imageIdToUrls?.let { jo ->
                val imageUrl: String? = jo.optString(imageId, null)
                logMessages(
                    "handle",
                    "imageUrl: $imageUrl"
                )
                if (imageUrl != null) {
                    this.jsFuncHandler?.getWebView()?.setBizWebBackground(imageUrl)
                }
            }
        }
        // Runs whether or not the colour or image steps succeeded.
        this.jsFuncHandler?.getWebView()?.updateTheme(
            groupId,
            skinId,
            imageId,
            backgroundColorHex
        )

        EventBus.getDefault()
            .post(ThemeImageChangedEvent())

        return ApiResult.Success()
    }

    private fun logMessages(vararg message: String) {
        Log2.log(
            "OdysseyUpdateThemeImageHandler",
            *message
        )
    }

    companion object {
        /**
         * Shared across all handler instances; it stays null when the config is empty or
         * unparsable, so every new instance tries loading it again.
         */
        private var imageIdToUrls: JSONObject? = null
    }

    init {
        // Only the first instance that finds the map unset reads the config.
        if (imageIdToUrls == null) {
            val themeConfig = GaeaConfigInterface.getInstance()
                .getStringConfig(
                    "general",
                    "ga_800x_dingone_theme_image",
                    ""
                )

            if (themeConfig.isNotEmpty()) {
                // Any parse failure leaves the map null rather than failing construction.
                try {
                    imageIdToUrls = JSONObject(themeConfig)
                } catch (e: Throwable) {
                    Log2.log(
                        "OdysseyUpdateThemeImageHandler",
                        "init",
                        "parse config error; config:$themeConfig"
                    )
                    imageIdToUrls = null
                }
            } else {
                Log2.log(
                    "OdysseyUpdateThemeImageHandler",
                    "init",
                    "config is empty, imageId2UrlsJO remains null"
                )
            }
        }
    }
}
