/*
 * Binds each shared item to a cell that shows either its text or a Glide-loaded picture from its
 * URI string, hiding the other view. Every ImageView that received a load is remembered in
 * boundImages, so onDestroy can clear those loads and empty the set.
 */
package com.alibaba.android.rimet.biz.systemshare

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alibaba.android.rimet.R
import unnamed.ShareFileItem

/**
 * Cells of the shared pictures and videos (their thumbnails) or of a shared text.
 */
class ShareImageGridAdapter(private val items: List<ShareFileItem>) :
    RecyclerView.Adapter<ShareImageGridAdapter.Holder>() {
    /**
     * A set, so an ImageView rebound many times through holder recycling is stored only once.
     */
    private val boundImages = mutableSetOf<ImageView>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_share_image)
        val text: TextView = view.findViewById(R.id.tv_share_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_system_share_image, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        if (item.getType() == ShareFileItem.TYPE_TEXT) {
            // Both visibilities are set in each branch because a recycled holder may last have
            // shown the other kind of item.
            holder.image.visibility = View.GONE
            holder.text.visibility = View.VISIBLE
            holder.text.text = item.getText()
        } else {
            holder.text.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            // The URI string is parsed only when present; a null string passes null to load.
            Glide.with(holder.image).load(item.getUri()?.let { Uri.parse(it) }).into(holder.image)
            boundImages.add(holder.image)
        }
    }

    override fun getItemCount(): Int = items.size

    /** Lets go of the pictures shown. */
    fun onDestroy() {
        for (image in boundImages) {
            Glide.with(image).clear(image)
        }
        boundImages.clear()
    }
}
