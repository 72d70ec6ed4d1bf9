package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.dingtalk.dingerimpl.clip.ui.timeline.BaseClipLoadView

/**
 * The AI clip result over the timeline: how much blank time it removed.
 */
class ClipEndView(context: Context, clipDuration: Long, result: BlankSegmentResult?) : BaseClipLoadView(context) {
    init {
        View.inflate(context, R.layout.view_dinger_clip_load_end, this)
        val tip = context.getString(R.string.dt_dinger_ai_clip_deleted_blank_duration_tip)
        findViewById<TextView>(R.id.tv_clip_end_tip).text =
            String.format(tip, BlankTimeUtils.formatBlankDuration(result?.blankList))
    }
}
