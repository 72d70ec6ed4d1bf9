package com.alibaba.android.flash.detail.text

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.detail.TextExtraData
import unnamed.ParagraphData

/**
 * The transcript rows: paragraphs (type 0), a collating row while the text is still being made
 * (type 1). The paragraph being played is shown bold; a tap on a paragraph plays from its start.
 */
class FlashDetailTextAdapter(private val onParagraphClick: (ParagraphData) -> Unit) : RecyclerView.Adapter<BaseViewHolder>() {

    private val rows = mutableListOf<ParagraphData>()
    var extraData: TextExtraData? = null
    var playingPosition: Int = -1
        private set

    fun setRows(list: List<ParagraphData>) {
        rows.clear()
        rows.addAll(list)
        playingPosition = -1
        notifyDataSetChanged()
    }

    fun rows(): List<ParagraphData> = rows

    fun setPlayingPosition(position: Int) {
        val old = playingPosition
        playingPosition = position
        if (old >= 0 && old < rows.size) notifyItemChanged(old)
        if (position >= 0 && position < rows.size) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == TYPE_COLLATING) {
            TextCollatingViewHolder(FlashDetailTextCollatingView(parent.context))
        } else {
            ViewHolder(FlashDetailParagraphView(parent.context), extraData)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = rows[position]
        holder.bindData(data)
        (holder.itemView as? FlashDetailParagraphView)?.let { view ->
            view.setTypeface(null, if (position == playingPosition) Typeface.BOLD else Typeface.NORMAL)
            view.setOnClickListener { onParagraphClick(data) }
        }
    }

    companion object {
        const val TYPE_PARAGRAPH = 0
        const val TYPE_COLLATING = 1
    }
}
