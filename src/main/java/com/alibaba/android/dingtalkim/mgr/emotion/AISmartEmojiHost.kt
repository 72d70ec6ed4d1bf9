/*
 * Shows a page of the emotion panel that lists the user's AI smart emojis, or a banner inviting
 * them to make one when the list is empty or fails to load. onBind stores the footer, container
 * and listener, inflates the page once and runs initPage, which finds the views, registers an
 * attach listener and requests the list. Every result passes through refreshEmojis, which does
 * nothing unless the host is bound: the first load and later data-center updates received while
 * attached. Detaching unregisters the data listener and resets, so onBind must run again.
 */
package com.alibaba.android.dingtalkim.mgr.emotion

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionPreviewHelper
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionPageHost
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.OnBaseEmotionClickListener
import com.alibaba.android.dingtalkim.activities.AISmartEmojiManageActivity
import com.alibaba.android.dingtalkim.models.EmotionTemplateObject
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.wukong.Callback
import unnamed.ActivityUtils
import unnamed.ChatMessageLoader
import unnamed.ColorRes
import unnamed.ConfigManager
import unnamed.DrawableRes
import unnamed.IdRes
import unnamed.ImageOptions
import unnamed.ImageSizeUtils
import unnamed.ImageUrlUtils
import unnamed.LayoutRes
import unnamed.MediaTypeUtils
import unnamed.MediaUrlBuilder
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.StringRes

class AISmartEmojiHost : IEmotionPageHost {
    private var bannerContainer: View? = null
    private var actionButton: TextView? = null
    private var contentContainer: View? = null
    private var emojiTitle: TextView? = null
    private var emojiIcon: DtIconFontTextView? = null
    private var settingButton: DtIconFontTextView? = null
    private var emojiRecyclerView: RecyclerView? = null
    private var bannerImage: ImageView? = null
    /**
     * Kept on the host so a later rebind or refresh reuses the same grid manager instead of
     * building a new one.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: AISmartEmojiAdapter? = null
    private var pageView: View? = null
    /**
     * Set only by onBind and cleared by reset; refreshEmojis drops any result that arrives while
     * this is false, so late callbacks after a detach leave the views alone.
     */
    private var bound = false
    private var footer: IEmotionFooter? = null
    private var containerView: ViewGroup? = null
    /**
     * Public because EmojiClickListener reads it at tap time; reset sets it to null.
     */
    var emotionClickListener: OnBaseEmotionClickListener? = null
    /**
     * Held as one instance so the exact object added on attach is the one removed on detach.
     */
    private val dataListener = object : AISmartEmojiDataCenter.AISmartEmojiDataListener {
        override fun onAiSmartEmojiListUpdate(aiSmartEmojiList: ArrayList<EmotionTemplateObject>) {
            refreshEmojis(aiSmartEmojiList)
        }
    }
    private val attachStateListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            AISmartEmojiDataCenter.addListener(this@AISmartEmojiHost.dataListener)
        }

        // Detach both stops updates and resets, so the host counts as unbound until the next
        // onBind.
        override fun onViewDetachedFromWindow(v: View) {
            AISmartEmojiDataCenter.removeListener(this@AISmartEmojiHost.dataListener)
            reset()
        }
    }

    /**
     * Runs on every onBind and does nothing if pageView is null; views are looked up before
     * loadEmojis so a result can fill them.
     */
    private fun initPage() {
        pageView?.run {
            bannerContainer = findViewById(IdRes.ai_smart_emoji_banner_container)
            bindBannerActionButton(this)
            contentContainer = findViewById(IdRes.emoji_content_container)
            bindTitleAndSetting(this)
            bindEmojiContent(this)
            // Registered on each bind; reset removes it, which keeps repeated binds from stacking
            // duplicate listeners.
            addOnAttachStateChangeListener(attachStateListener)
            loadEmojis(object : Callback<List<EmotionTemplateObject>> {
                override fun onSuccess(emojiList: List<EmotionTemplateObject>?) {
                    refreshEmojis(emojiList)
                }

                // A failed load shows the banner, the same as an empty list.
                override fun onException(code: String?, reason: String?) {
                    refreshEmojis(null)
                }

                override fun onProgress(emojiList: List<EmotionTemplateObject>?, progress: Int) {
                }
            })
        }
    }

    private fun bindBannerActionButton(parentView: View) {
        // run returns the view itself, so the field holds the TextView, or null when the layout
        // lacks that id.
        actionButton = parentView.findViewById<TextView>(IdRes.tv_banner_act_btn_id)?.run {
            text = ResourceUtils.getString(context, StringRes.dt_ai_emotion_make_action)
            setOnClickListener { view ->
                onCreateClick(this@AISmartEmojiHost, view)
            }
            this
        }
    }

    private fun bindEmojiContent(parentView: View) {
        emojiRecyclerView = parentView.findViewById<RecyclerView>(IdRes.rv_emoji_content)?.run {
            // Reuse the host's layout manager so it survives rebinding
            val lm = this@AISmartEmojiHost.layoutManager ?: GridLayoutManager(parentView.context, 4)
            this@AISmartEmojiHost.layoutManager = lm
            setLayoutManager(lm)
            this
        }
        // The banner image is set from a drawable each bind rather than from the layout.
        bannerImage = parentView.findViewById<ImageView>(IdRes.iv_emoji_banner_id)?.run {
            setImageDrawable(ContextCompat.getDrawable(parentView.context, DrawableRes.im_bg_banner_ai_smart_emoji))
            this
        }
    }

    private fun bindTitleAndSetting(parentView: View) {
        emojiIcon = parentView.findViewById<DtIconFontTextView>(IdRes.tv_emoji_icon_id)
        emojiTitle = parentView.findViewById<TextView>(IdRes.tv_emoji_title_id)
        settingButton = parentView.findViewById<DtIconFontTextView>(IdRes.tv_emoji_setting_id)

        // The icon view draws a glyph from an icon font, so the icon is chosen by setting text
        // from a string resource.
        emojiIcon?.setText(pageView?.context?.getString(StringRes.ding_icons_AIEmoji_L_outlined))
        emojiTitle?.setText(ResourceUtils.getString(parentView.context, StringRes.dt_ai_emotion_title))
        settingButton?.run {
            setText(pageView?.context?.getString(StringRes.ding_icons_Setting_L_outlined))
            setOnClickListener { view ->
                openManage(view)
            }
        }
    }

    /**
     * Hides the banner and shows the grid; called only with a non-empty list.
     */
    private fun showAISmartEmoji(emojiTemplates: List<EmotionTemplateObject>?) {
        bannerContainer?.visibility = View.GONE
        contentContainer?.visibility = View.VISIBLE
        // != on lists compares contents, so a list equal to the current one keeps the existing
        // adapter.
        if (adapter == null || adapter?.items != emojiTemplates) {
            adapter = AISmartEmojiAdapter(emojiTemplates)
        }
        if (layoutManager == null) {
            // Fallback of four columns, built from the container's context when no manager exists
            // yet.
            layoutManager = GridLayoutManager(containerView?.context, 4)
        }
        emojiRecyclerView?.setAdapter(adapter)
        emojiRecyclerView?.setLayoutManager(layoutManager)
        emojiRecyclerView?.run {
            // Every old decoration is removed before one is added; otherwise each refresh would
            // add another set of offsets and the gaps would grow.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
        }
        emojiRecyclerView?.addItemDecoration(EmojiItemDecoration())
    }

    private fun showBanner() {
        bannerContainer?.visibility = View.VISIBLE
        contentContainer?.visibility = View.GONE
    }

    /**
     * Inflated once with attachToRoot false; the host does not add the page to the container, it
     * hands it out through getEmotionPage.
     */
    override fun onBind(emotionFooter: IEmotionFooter, containerView: ViewGroup, listener: OnBaseEmotionClickListener?) {
        bound = true
        this.footer = emotionFooter
        this.containerView = containerView
        this.emotionClickListener = listener
        if (this.pageView == null) {
            this.pageView = LayoutInflater.from(containerView.context).inflate(LayoutRes.im_layout_ai_smart_emoji_page, containerView, false)
        }
        initPage()
    }

    /**
     * Null or empty shows the banner; for example a list of three emojis shows the grid with four
     * cells, the create button first.
     */
    private fun refreshEmojis(emojiTemplates: List<EmotionTemplateObject>?) {
        if (!bound){
            return
        }
        if (emojiTemplates.isNullOrEmpty()) {
            showBanner()
        } else {
            showAISmartEmoji(emojiTemplates)
        }

    }

    /**
     * The inflated page and found views are kept, so a rebind reuses the same layout and only
     * reruns initPage.
     */
    override fun reset() {
        footer = null
        containerView = null
        emotionClickListener = null
        bound = false
        pageView?.removeOnAttachStateChangeListener(attachStateListener)
    }

    /**
     * A null callback skips the load entirely.
     */
    private fun loadEmojis(callback: Callback<List<EmotionTemplateObject>>?) {
        if (callback == null) {
            return
        }
        AISmartEmojiDataCenter.loadEmojiList(callback)
    }

    override fun getEmotionPage(): View? {
        return pageView
    }

    override fun isAlreadyBind(): Boolean {
        return bound
    }

    // Position 0 holds the create button, the emojis follow it
    private inner class AISmartEmojiAdapter(val items: List<EmotionTemplateObject>?) : RecyclerView.Adapter<BaseViewHolder>() {
        /**
         * View type 1 is an emoji cell; any other type builds the create-button cell.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder {
            return if (viewType == 1) AISmartEmojiViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.layout_item_ai_smart_emoji, parent, false))
            else AISmartEmojiActionButtonViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.layout_item_ai_smart_emoji_act_btn, parent, false))
        }

        override fun getItemCount(): Int {
            // One extra slot for the create button: three emojis give 4 items, and a null list
            // still gives 1.
            return (if (items == null) 0 else items.size) + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0
            else 1
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Position p above 0 shows items[p - 1], so position 1 shows the first emoji.
            if (position == 0) holder.bind(null)
            else holder.bind(items?.get(position - 1))
        }
    }

    /**
     * Every cell, emoji or button, gets corners rounded by 6dp converted to pixels.
     */
    private abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ChatMessageLoader.setRoundCorner(itemView, ActivityUtils.dp2px(itemView.context, 6f))
        }

        abstract fun bind(template: EmotionTemplateObject?)
    }

    private inner class AISmartEmojiViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician
        private var imageView: ImageView? = null
        /**
         * The same size is used for the thumbnail's width and height.
         */
        private val imageSize = ImageSizeUtils.getEmojiSize()

        init {
            imageView = itemView.findViewById(IdRes.iv_emoji_id)
        }

        override fun bind(template: EmotionTemplateObject?) {
            // A null template returns early and leaves whatever the recycled view showed before.
            if (template == null) return

            imageView?.let { iv ->

                val options = ConfigManager.buildParams("CUSTOM_EMOTION", null, null, null)
                ImageOptions.fillParams(options)
                val mediaUrl = MediaUrlBuilder.buildMediaUrl(template.mediaId, template.authMediaId, null)
                // Media type 2 is passed to the loader as 2; every other type is passed as 0.
                val imageUrlType = if (MediaTypeUtils.getMediaType(mediaUrl) == 2) 2 else 0
                val imageUrl = ImageUrlUtils.getThumbnailUrl(mediaUrl, imageSize, imageSize, 300, 300)
                // The preview uses a separate, larger URL from the grid thumbnail, sized by
                // getPreviewSize in both dimensions.
                val previewUrl = ImageUrlUtils.getPreviewUrl(mediaUrl, ImageUrlUtils.getPreviewSize(), ImageUrlUtils.getPreviewSize(), 300, 300)

                imageMagician.setImageDrawable(iv, imageUrl, null, imageUrlType, true, false, options, ImageOptions.getBizType())

                // A tap goes through EmojiClickListener to the host's emotionClickListener, so it
                // reaches whichever listener the last onBind supplied.
                EmotionPreviewHelper.bindPreview(iv, previewUrl, options, ImageOptions.getBizType(), EmojiClickListener(this@AISmartEmojiHost, template), null)
                EmotionPreviewHelper.enablePreview(iv)
            }
        }
    }

    private inner class AISmartEmojiActionButtonViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private var actionIcon: DtIconFontTextView? = null

        init {
            actionIcon = itemView.findViewById<DtIconFontTextView>(IdRes.ic_action_id)
        }

        /**
         * The template is ignored; icon text, 32dp size, color and click handler are all reapplied
         * on every bind.
         */
        override fun bind(template: EmotionTemplateObject?) {
            actionIcon?.run {
                text = itemView.context.resources.getText(StringRes.ding_icons_AddTo_L_outlined)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
                setTextColor(ContextCompat.getColor(itemView.context, ColorRes.ui_common_level3_base_color))
                setOnClickListener { view: View ->
                    onActionClick(this, view)
                }
            }
        }

        private fun onActionClick(actionView: View, clickedView: View) {
            // Opens the create page from the icon's own context, with null as the second argument.
            AISmartEmojiUtils.openCreatePage(actionView.context, null)
        }
    }

    companion object {
        /**
         * Records the click with the tracker before opening the create page; the context comes
         * from the host's container, which is null after reset.
         */
        private fun onCreateClick(host: AISmartEmojiHost, v: View?) {
            SpmTracker.getInstance().ctrlClicked("AIDynamicExpressions-Create")
            AISmartEmojiUtils.openCreatePage(host.containerView?.context, null)
        }
    }

    /**
     * Starts the management screen from the tapped view's context rather than the stored
     * container.
     */
    private fun openManage(v: View) {
        v.run {
            context.startActivity(Intent(context, AISmartEmojiManageActivity::class.java))
        }
    }

}
