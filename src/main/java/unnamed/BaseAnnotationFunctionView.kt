package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.dingtalk.mzwa.annotation.const_.AnnotationFunction

/**
 * One tool button of the annotation bar: inflates its layout into the bar.
 */
abstract class BaseAnnotationFunctionView {
    lateinit var rootView: View

    abstract fun getLayoutId(): Int

    open fun bindView(context: Context, parent: ViewGroup, function: AnnotationFunction) {
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)
        parent.addView(rootView)
    }
}
