/*
 * Binds a brush function layout, then sets one icon-font text view to a string resource so callers
 * can recolor it later.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.dingtalk.mzwa.annotation.const_.AnnotationFunction

class BrushPenFunctionView : BaseAnnotationFunctionView() {
    private lateinit var dotView: IconFontTextView
    override fun getLayoutId() = R.layout.mzwa_view_annotation_function_brush
    override fun bindView(context: Context, parent: ViewGroup, function: AnnotationFunction) {
        super.bindView(context, parent, function)
        dotView = rootView.findViewById(R.id.conf_annotation_function_brush_pen_dot)
        dotView.setText(context.getString(R.string.TL_pen_point_24))
    }

    /**
     * Only valid after bindView has assigned dotView; an earlier call throws
     * UninitializedPropertyAccessException because the field is lateinit.
     */
    fun setDotColor(color: Int) {
        dotView.setTextColor(color)
    }
}
