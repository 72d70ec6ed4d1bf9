/*
 * Feeds a fixed list of GuideItem objects into a RecyclerView, one page per item. Each page is
 * inflated from item_one_guide_page and shows only the item's image resource. Titles, descriptions
 * and target views are not used here.
 */
package com.alibaba.odyssey.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import unnamed.GuideItem
import unnamed.LayoutIds
import unnamed.ViewIds

/**
 * Adapter for guide slides
 */
class OneGuidePageAdapter(private val guideItems: List<GuideItem>) : RecyclerView.Adapter<OneGuidePageAdapter.GuidePageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidePageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_one_guide_page, parent, false)
        return GuidePageViewHolder(view)
    }

    override fun onBindViewHolder(holder: GuidePageViewHolder, position: Int) {
        // Positions are in the range 0 until guideItems.size because getItemCount returns that
        // size.
        holder.bind(guideItems[position])
    }

    override fun getItemCount(): Int = guideItems.size

    class GuidePageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The image view is looked up once per holder and reused on every rebind.
         */
        private val imageView: ImageView = itemView.findViewById(ViewIds.iv_guide_image)

        fun bind(item: GuideItem) {
            imageView.setImageResource(item.imageResId)
        }
    }
}
