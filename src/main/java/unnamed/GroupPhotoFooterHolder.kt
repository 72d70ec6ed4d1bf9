/*
 * Builds the footer TextView in code and passes it straight to RecyclerView.ViewHolder, so nothing
 * is inflated and all styling is fixed when the holder is created.
 */
package unnamed

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * this footer is used for group photo list
 * @param parent parent view
 */
class GroupPhotoFooterHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    TextView(parent.context).apply {
        val padding = ConstantIds.verticalPadding
        val lrPadding = ConstantIds.horizontalPadding
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setEllipsize(TextUtils.TruncateAt.END)
        setGravity(Gravity.CENTER)
        /**
         * One line with END ellipsis means long localised text is cut off rather than wrapped.
         */
        setMaxLines(1)
        setPadding(lrPadding, padding, lrPadding, padding)
        /**
         * The footer string is a format string filled with the app name.
         */
        setText(DensityUtil.getFormattedString(StringIds.dt_conf_group_photo_detail_footer, DensityUtil.getString(StringIds.app_name)))
        setTextColor(context.resources.getColor(ColorIds.final_common_level2_base_color))
        /**
         * The size is in dip, not sp, so it does not follow the user's font scale.
         */
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.toFloat())
    }
)
