package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

/** The backdrop of the import menu: the current screen drawn at an eighth of its size (a blur). */
object ImportContainerHelper {

    private const val SCALE = 8

    /** Null when there is no live activity or its window has no size yet. */
    @JvmStatic
    fun resolveMode(activity: Activity?): Bitmap? {
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
            return null
        }
        val decor = activity.window?.decorView ?: return null
        val width = decor.width / SCALE
        val height = decor.height / SCALE
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / SCALE, 1f / SCALE)
        decor.draw(canvas)
        return bitmap
    }
}
