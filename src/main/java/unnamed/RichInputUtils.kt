/*
 * Small static helpers for the chat input. They read feature switches from FeatureConfig, fire a
 * view intent to preview a picture or video, add album results to the panel and store the voice
 * mode in the conversation's local extras.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import com.alibaba.wukong.im.Conversation

/** What the chat input needs around its panel: switches, previews, picked photos, the voice mode kept per conversation. */
object RichInputUtils {
    @JvmStatic
    fun isPredictEnabled(): Boolean = FeatureConfig.isOn("im_rich_input_predict")

    /**
     * A null conversation gives false, whatever the switch says.
     */
    @JvmStatic
    fun isAiPilotEnabled(activity: Activity, conversation: Conversation?): Boolean =
        conversation != null && FeatureConfig.isOn("im_ai_pilot")

    @JvmStatic
    fun previewImage(activity: Activity?, url: String) {
        view(activity, url, "image/*")
    }

    @JvmStatic
    fun previewVideo(activity: Activity?, url: String) {
        view(activity, url, "video/*")
    }

    private fun view(activity: Activity?, url: String, type: String) {
        activity ?: return
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), type)
        // Starts an activity only when some app can handle the uri and type. A device without a
        // viewer gets nothing instead of a crash.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /** Puts the pictures the album returned (their non-empty urls) into the panel. */
    @JvmStatic
    fun handlePickedPhotos(panel: RichInputPanel, bundle: Bundle?) {
        val results = bundle?.getSerializable("com.workapp.choose.pictire.from.album.results") as? List<*> ?: return
        // Drops entries that are not PhotoPickResult, and null or empty urls. If none remain, the
        // panel is not touched.
        val urls = results.filterIsInstance<PhotoPickResult>().mapNotNull { it.url }.filter { it.isNotEmpty() }
        if (urls.isNotEmpty()) {
            panel.insertImages(urls)
        }
    }

    @JvmStatic
    fun saveVoiceMode(conversation: Conversation?, inVoiceMode: Boolean) {
        // Stored as "1" or "0"; a null conversation stores nothing.
        conversation?.updateLocalExtras("voice_mode", if (inVoiceMode) "1" else "0")
    }
}
