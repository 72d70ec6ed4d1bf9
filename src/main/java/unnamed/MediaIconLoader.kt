package unnamed

import android.widget.ImageView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.MediaIdManagerWrapper

/**
 * Shows an icon given by media id: the id is turned into its download url and the image artifact
 * loads it into the view.
 */
class MediaIconLoader private constructor() {
    fun loadIcon(view: ImageView, mediaId: String?) {
        val url = try {
            MediaIdManagerWrapper.transferToHttpUrl(mediaId)
        } catch (e: Exception) {
            mediaId
        }
        (Doraemon.getArtifact("IMAGE") as? ImageMagician)?.setImageDrawable(view, url, null)
    }

    companion object {
        @JvmStatic
        val instance = MediaIconLoader()
    }
}
