package unnamed

import android.view.View

/** One step of a guide: its text and picture, and the view it points at (with the pointer's offset and angle). */
class GuideItem private constructor(
    val title: String,
    val content: String,
    val imageResId: Int,
    val targetView: View?,
    val offsetX: Int,
    val offsetY: Int,
    val lineAngleDegree: Float,
    val clipTarget: Boolean,
    val lineOffset: Int,
) {
    companion object {
        fun create(
            title: String, content: String, imageResId: Int, targetView: View?, offsetX: Int = 0, offsetY: Int = 0,
            lineAngleDegree: Float = 0f, clipTarget: Boolean = true, lineOffset: Int = 0,
        ) = GuideItem(title, content, imageResId, targetView, offsetX, offsetY, lineAngleDegree, clipTarget, lineOffset)
    }
}
