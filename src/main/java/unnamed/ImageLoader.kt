package unnamed

import android.widget.ImageView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician

/**
 * Loads a picture (a media id or URL) into a view through the image artifact.
 */
object ImageLoader {
    fun load(view: ImageView, url: String?, round: Boolean) {
        (Doraemon.getArtifact("IMAGE") as ImageMagician)
            .setImageDrawable(view, MediaIdUtils.resolve(url), null, 0, round, false, null)
    }
}
