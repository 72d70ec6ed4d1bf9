/*
 * A bottom-sheet dialog fragment offered for a system share, listing the shared items and the
 * targets they can be sent to. The create factory stores the shared Intent and file items, derives
 * the flags allowEdit and hasImageItem, and hands dialog params to the base class, whose view
 * callback reaches initViews; initViews shows or hides each target and calls setupContent to pick
 * a one-column grid, a three-column grid or a file list. A tap goes through onClick to a handler
 * that passes the Intent to another module and then dismisses. The edit path copies the single
 * image into the cache on a worker thread and opens a photo editor. It then waits for a local
 * broadcast with the edited path, which it forwards to a chat as a new ACTION_SEND intent. Any
 * dismissal unregisters that receiver and finishes the host activity, so create must run before
 * the dialog is shown.
 */
package com.alibaba.android.rimet.biz.systemshare

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.ding.base.interfaces.DingInterface
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkui.dialog.CommonDialogParams
import com.alibaba.android.dingtalkui.dialog.DtBottomCommonDialogFragment
import com.alibaba.android.dingtalkui.widget.checkbox.DtIconfontCheckbox
import com.alibaba.android.rimet.R
import com.alibaba.dingtalk.cmailbase.mail.MailInterface
import com.alibaba.dingtalk.telebase.TelConfInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity
import com.alibaba.mobileim.kit.photodeal.PhotoDealActivityV2
import com.alibaba.mobileim.kit.photodeal.PhotoDealActivityV3
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.HashMap
import kotlin.jvm.internal.Ref
import unnamed.EmotionCacheDirs
import unnamed.IntentExtras
import unnamed.MainThreadHandler2
import unnamed.PhotoDealVersions
import unnamed.ResourceUtils
import unnamed.ShareFileItem
import unnamed.ShareTracker
import unnamed.ShareUtils
import unnamed.SpmTracker
import unnamed.ToastHelper

/**
 * 系统分享弹窗
 */
class SystemShareDialog : DtBottomCommonDialogFragment() {
    /**
     * Filled by initViews and configured by setupContent; the many !! uses below assume initViews
     * has run before any setup or touch code touches it.
     */
    private var recyclerView: MaxHeightRecyclerView? = null
    private var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    private var nestedScrollView: NestedScrollView? = null
    /**
     * The Intent passed to create; every onClick branch dereferences it with !!, so it must be set
     * through setupArguments before the dialog can be tapped.
     */
    private var intent: Intent? = null
    /**
     * These four content flags come straight from the caller and only decide which share targets
     * initViews makes visible.
     */
    private var isText = false
    private var isImage = false
    private var isAudio = false
    private var isVideo = false
    private var allowEdit = true // 图片选项是否可以编辑
    /**
     * True when at least one item is TYPE_IMAGE; it shows the send-original row in both grid
     * layouts and, when false, adds a 32dp bottom margin to the grid.
     */
    private var hasImageItem = false
    private var itemShareToFriend: View? = null
    private var itemShareToMe: View? = null
    private var itemEditAndSend: View? = null
    private var itemShareDing: View? = null
    private var itemShareEmail: View? = null // 邮箱
    private var itemShareFlash: View? = null // 闪记
    /**
     * Its checked state is read by trackShareClick and sendToFriend, and both use !!, so they rely
     * on the layout containing checkbox_share_original.
     */
    private var shareOriginalCheckbox: DtIconfontCheckbox? = null
    private var shareOriginalLayout: View? = null

    /**
     * Holds the caller's items, appended in setupArguments; index 0 is the item that editAndSend
     * copies and edits.
     */
    private val imageList = mutableListOf<ShareFileItem>()
    /**
     * With maxRows, this sets the scroll threshold: more than 3 * 4 = 12 items caps the grid
     * height and turns on setupSmartScrolling.
     */
    private val spanCount = 3
    private val maxRows = 4

    /**
     * Registered on the local broadcast manager by editAndSend and unregistered in finish, so it
     * only listens while an edit can be in progress.
     */
    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || "action_edit_picture_change" != intent.action) {
                return
            }
            intent.getStringExtra("intent_key_original_path")
            // The edited image's location is taken from this extra and posted to the main handler,
            // where sendImageUri wraps it in a fresh ACTION_SEND intent and forwards it to a chat.
            val newImageURL =
                intent.getStringExtra("intent_key_repath_url")
            MainThreadHandler2.getHandler().post { sendImageUri(newImageURL, this@SystemShareDialog) }
        }
    }

    /**
     * Dispatches by view id, passing the stored share Intent to the matching handler; ids that are
     * not share items go to the base class.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_share_to_friend -> sendToFriend(intent!!)
            R.id.item_share_to_me -> sendToSelf(intent!!)
            R.id.item_edit_photo_and_send -> editAndSend(intent!!)
            R.id.item_share_ding -> sendToDing(intent!!)
            R.id.item_share_flash -> sendToFlash(intent!!)
            R.id.item_share_email -> sendToMail(intent!!)
            else -> super.onClick(v)
        }
    }

    private fun sendToSelf(intent: Intent) = Unit

    /**
     * The intent's extras become a Bundle and are passed with its action, type and the CLEAR_TOP |
     * NEW_TASK flags; dismiss then triggers onDismiss, which finishes the host activity.
     */
    private fun sendToDing(intent: Intent) {
        trackShareClick("system_share_to_ding_btn")
        DingInterface.getInstance()
            .shareToDing(
                activity,
                IntentExtras.toBundle(intent),
                intent.action,
                intent.type,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        dismiss()
    }

    /**
     * Unlike the Ding and chat paths, the whole Intent is handed over unchanged and no launch
     * flags are passed.
     */
    private fun sendToFlash(intent: Intent) {
        trackShareClick("system_share_to_flash_btn")
        ShareTracker.record("share2Flash")
        TelConfInterface.getInstance().handleSystemShare(activity, intent)
        dismiss()
    }

    /**
     * Besides the click event, this records "share2Mail" through ShareTracker and passes the
     * Intent with the same CLEAR_TOP | NEW_TASK flags as the other targets.
     */
    private fun sendToMail(intent: Intent) {
        trackShareClick("system_share_to_mail_btn")
        ShareTracker.record("share2Mail")
        MailInterface.getInstance()
            .shareToMail(activity, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        dismiss()
    }

    /**
     * Also reached from sendImageUri with the edited image's intent, so the extra below is written
     * onto whichever intent arrives, not only the stored one.
     */
    private fun sendToFriend(intent: Intent) {
        trackShareClick("system_share_to_friend_send_btn")
        // Carries the send-original checkbox state to the chat page; the edited-image path reads
        // the same checkbox, so the user's choice also applies to the edited copy.
        intent.putExtra("forward_send_original", shareOriginalCheckbox!!.isCheckedState())
        IMInterface.getInstance().openChatPage(
            activity,
            IntentExtras.toBundle(intent),
            intent.action,
            intent.type,
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        // Uses the state-loss variant because this can run from a posted callback after the user
        // returns from the editor, when the fragment state may already be saved.
        dismissAllowingStateLoss()
    }

    /**
     * Reports the click with the item count and checkbox state as strings; for example, three
     * items with the box unchecked send size "3" and original "false".
     */
    private fun trackShareClick(arg: String) {
        val args: MutableMap<String, String> = HashMap()
        args["size"] = imageList.size.toString()
        args["original"] = shareOriginalCheckbox!!.isCheckedState().toString()
        SpmTracker.getInstance().ctrlClicked(arg, args)
    }

    /**
     * The edit item is only visible when exactly one image item is shared, so this method always
     * works on imageList[0].
     */
    private fun editAndSend(intent: Intent) {
        trackShareClick("system_share_edit_and_send_btn")
        val filter = IntentFilter("action_edit_picture_change")
        val localBroadcastManager =
            LocalBroadcastManager.getInstance(Doraemon.getContext())
        // Registered on every edit click, replacing any earlier registration. It is unregistered in
        // finish(), which runs when the dialog is dismissed.
        localBroadcastManager.unregisterReceiver(resultReceiver)
        localBroadcastManager.registerReceiver(resultReceiver, filter)

        // On the started runnable, the shared content is copied into cacheDir/image_copy under a
        // hashed name, and an existing copy is reused instead of copied again.
        ToastHelper.newThread("editAndSend").start(Runnable {
            val uri = Uri.parse(imageList[0].getUri())
            val pictureCacheDir =
                Doraemon.getContext().cacheDir.absolutePath + File.separator + "image_copy"
            // The key mixes the URI, "_", the item size and the extension from EmotionCacheDirs,
            // so the same URI with a different size maps to a different cache file.
            val localPath = buildCacheKey(
                imageList[0].getUri() + "_" + imageList[0].getSize() + EmotionCacheDirs.getExtension(
                    imageList[0].getUri()
                )
            )
            val localFile = File(pictureCacheDir, localPath)
            if (!localFile.exists()) {
                val localDir = File(pictureCacheDir)
                if (!localDir.exists()) {
                    localDir.mkdirs()
                }
                // The copy goes to a "_temp" file and is renamed only after flushing, so the
                // exists check above never finds a half-written file under the final name.
                val localTmp = File(localFile.absolutePath + "_temp")
                if (localTmp.exists()) {
                    localTmp.delete()
                }
                var reader: InputStream? = null
                var writer: OutputStream? = null
                var ok = false
                try {
                    // The stream is opened through the host activity's ContentResolver, because
                    // shared items arrive as content URIs rather than plain file paths.
                    reader = activity?.contentResolver?.openInputStream(uri)
                    writer = FileOutputStream(localTmp)
                    if (reader != null) {
                        EmotionCacheDirs.copy(reader, writer)
                        writer.flush()
                        localTmp.renameTo(localFile)
                    }
                    ok = true
                } catch (e: Exception) {
                } finally {
                    try {
                        reader?.close()
                    } catch (e: Exception) {
                    }
                    try {
                        writer?.close()
                    } catch (e: Exception) {
                    }
                }
                // If the copy threw, the editor is not opened; the receiver registered above stays
                // in place until the dialog is dismissed.
                if (!ok) {
                    return@Runnable
                }
            }
            // The editor is started from the main thread through the handler instead of from this
            // worker runnable.
            MainThreadHandler2.getHandler().post { openPhotoEditor(localFile) }
        })
    }

    // 打开图片编辑器
    private fun openPhotoEditor(localFile: File) {
        //传给图片编辑器的参数
        if (PhotoDealVersions.isV3Enabled()) {
            // V3 is chosen over V2 when both are enabled, and the legacy editor is the fallback;
            // each receives the cached file's absolute path and false.
            PhotoDealActivityV3.start(
                activity,
                localFile.absolutePath,
                false
            )
        } else if (PhotoDealVersions.isV2Enabled()) {
            PhotoDealActivityV2.start(
                activity,
                localFile.absolutePath,
                false
            )
        } else {
            PhotoDealActivity.start(
                activity,
                localFile.absolutePath,
                false
            )
        }
    }

    /**
     * Splits the string at half its length and joins the decimal hashCode of each half; for
     * "abcd", "ab" hashes to 3105 and "cd" to 3169, giving "31053169". An odd length puts the
     * extra character in the second half, and a negative hash keeps its minus sign.
     */
    private fun buildCacheKey(filePath: String): String {
        val firstPart = filePath.substring(0, filePath.length / 2).hashCode().toString()
        val secondPart = filePath.substring(filePath.length / 2).hashCode().toString()
        return firstPart + secondPart
    }

    /**
     * Dismissing in any way runs finish, which also closes the host activity, and then releases
     * the grid adapter; the list adapter has no such call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        finish()
        adapter?.let { a ->
            if (a is ShareImageGridAdapter) {
                a.onDestroy()
            }
        }
    }

    /**
     * It can run even when editAndSend never registered the receiver, because
     * LocalBroadcastManager ignores receivers it does not hold.
     */
    private fun finish() {
        LocalBroadcastManager.getInstance(Doraemon.getContext())
            .unregisterReceiver(resultReceiver)
        activity?.finish()
    }

    /**
     * Runs from create before the dialog is shown; it appends to imageList, so each call adds the
     * given items again.
     */
    private fun setupArguments(
        context: Context,
        intent: Intent,
        imageList: List<ShareFileItem>,
        isText: Boolean,
        isImage: Boolean,
        isAudio: Boolean,
        isVideo: Boolean
    ) {
        this.imageList.addAll(imageList)

        // A single file item disables editing for the whole share, which forces the list layout
        // in setupContent and hides the edit item.
        for (item in imageList) {
            if (item.getType() == ShareFileItem.TYPE_FILE) {
                allowEdit = false
            }
        }

        // Any single image item is enough; a mix of images and files gives hasImageItem true and
        // allowEdit false.
        for (item in imageList) {
            if (item.getType() == ShareFileItem.TYPE_IMAGE) {
                hasImageItem = true
            }
        }
        this.intent = intent
        this.isText = isText
        this.isImage = isImage
        this.isAudio = isAudio
        this.isVideo = isVideo
        // Only builds the params here; the dialog's views are created later, when the base class
        // invokes the callback passed to applyParams.
        showParamsDialog(context)
    }

    /**
     * The title comes from dt_system_share_title, and the callback passes the base class's context
     * and container view to initViews.
     */
    private fun showParamsDialog(context: Context) {
        val params = CommonDialogParams(context)
        params.title = ResourceUtils.getString(context, R.string.dt_system_share_title)
        applyParams(params) { context, view ->
            initViews(this@SystemShareDialog, context, view)
        }
    }

    /**
     * 通过反射重置 DialogFragment 的状态位，再以允许状态丢失的方式提交
     */
    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Sets DialogFragment's private mDismissed to false and mShownByMe to true by reflection,
        // as DialogFragment.show does before committing. If the fields cannot be found, the stack
        // trace is printed and the fragment is still added.
        try {
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.setAccessible(true)
            dismissField.set(this, false)
            val showByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            showByMeField.setAccessible(true)
            showByMeField.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Runs the add at once instead of scheduling it, and tolerates a saved state, so the
        // dialog attaches even after the host has saved its state.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Adjust the BottomSheet to set an initial height
     */
    private fun adjustBottomSheet(bottomSheetLayout: View?) {
        // A null layout, from the show listener when the content view has no parent, leaves the
        // sheet unchanged.
        if (bottomSheetLayout == null) return
        val sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        val screenHeight = resources.displayMetrics.heightPixels
        // The factor 1.0 makes the peek height the full screen height; on a 2400px-tall screen
        // both the peek height and the inner sheet's height become 2400.
        val initialHeight =
            (screenHeight * 1.0f).toInt() // Set the initial height to the full screen height.

        // Setting the state to expanded as well as the peek height opens the sheet fully at once,
        // instead of at a partial height.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.peekHeight = initialHeight

        // The inner design_bottom_sheet view, if present, gets bg_system_share_bottom as its
        // background and the same full-screen height.
        val view = bottomSheetLayout.findViewById<View>(com.mobile.auth.R.id.design_bottom_sheet)
        if (view != null) {
            ViewCompat.setBackground(
                view,
                ContextCompat.getDrawable(view.context, R.drawable.bg_system_share_bottom)
            )

            val params = view.layoutParams
            if (params != null) {
                params.height = initialHeight
            }
        }
    }

    /**
     * The show listener is attached before the base view is created, and it runs once the dialog
     * is on screen, when the content view has a parent to treat as the bottom sheet.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adjust the BottomSheet when the dialog is shown
        val dialog = dialog
        dialog?.setOnShowListener {
            try {
                // The cast and lookups sit in a try block; any exception is printed, and the sheet
                // then keeps its default height and divider.
                val bottomSheetLayout = this.contentView.parent as View?
                adjustBottomSheet(bottomSheetLayout)
                val divider =
                    bottomSheetLayout?.findViewById<View>(com.alibaba.lightapp.runtime.R.id.v_nav_divider)
                // Hides the base layout's navigation divider under the title, if that view exists.
                divider?.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Inflates layout_system_share into the base container at full width and wrap-content height.
     * All six items get the same background, and only those that pass the checks below are made
     * visible.
     */
    private fun initViews(dialog: SystemShareDialog, context: Context, rootView: View) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_system_share, null)
        if (rootView is ViewGroup) {
            rootView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        dialog.apply {
            itemShareToFriend = view.findViewById(R.id.item_share_to_friend)
            itemShareToMe = view.findViewById(R.id.item_share_to_me)
            itemEditAndSend = view.findViewById(R.id.item_edit_photo_and_send)
            itemShareDing = view.findViewById(R.id.item_share_ding)
            itemShareEmail = view.findViewById(R.id.item_share_email)
            itemShareFlash = view.findViewById(R.id.item_share_flash)
            ViewCompat.setBackground(
                itemShareToFriend!!,
                ContextCompat.getDrawable(context, R.drawable.item_bg_system_share)
            )
            ViewCompat.setBackground(
                itemShareToMe!!,
                ContextCompat.getDrawable(context, R.drawable.item_bg_system_share)
            )
            ViewCompat.setBackground(
                itemEditAndSend!!,
                ContextCompat.getDrawable(context, R.drawable.item_bg_system_share)
            )
            ViewCompat.setBackground(
                itemShareDing!!,
                ContextCompat.getDrawable(context, R.drawable.item_bg_system_share)
            )
            ViewCompat.setBackground(
                itemShareEmail!!,
                ContextCompat.getDrawable(context, R.drawable.item_bg_system_share)
            )
            ViewCompat.setBackground(
                itemShareFlash!!,
                ContextCompat.getDrawable(context, R.drawable.item_bg_system_share)
            )

            shareOriginalLayout = view.findViewById(R.id.ll_share_original)
            shareOriginalCheckbox = view.findViewById(R.id.checkbox_share_original)

            // Ding is shown for any text share, and for images only while
            // ShareUtils.isDingShareDisabled returns false; other content keeps the layout's
            // default visibility.
            if (isText) {
                itemShareDing!!.visibility = View.VISIBLE
            } else if (isImage) {
                if (!ShareUtils.isDingShareDisabled()) {
                    itemShareDing!!.visibility = View.VISIBLE
                }
            }
            // The mail item appears only when MailInterface has an implementation.
            if (MailInterface.getInstance().hasImpl()) {
                itemShareEmail!!.visibility = View.VISIBLE
            }
            // Exactly one item, no file items, and that item an image; for example, one JPEG shows
            // the edit item, while one image plus one file does not.
            if (allowEdit && imageList.size == 1) {
                if (imageList[0].getType() == ShareFileItem.TYPE_IMAGE) {
                    itemEditAndSend!!.visibility = View.VISIBLE
                }
            }
            // Flash is offered only for audio or video shares.
            if (isAudio || isVideo) {
                itemShareFlash!!.visibility = View.VISIBLE
            }

            // With exactly one item, "has an image item" and "first item is an image" are the same
            // condition as the check above.
            if (hasImageItem && allowEdit && imageList.size == 1) {
                itemEditAndSend!!.visibility = View.VISIBLE
            }

            // All six items share this dialog's onClick; hidden items keep their listeners but
            // cannot be tapped.
            itemShareToFriend!!.setOnClickListener(dialog)
            itemShareToMe!!.setOnClickListener(dialog)
            itemEditAndSend!!.setOnClickListener(dialog)
            itemShareDing!!.setOnClickListener(dialog)
            itemShareEmail!!.setOnClickListener(dialog)
            itemShareFlash!!.setOnClickListener(dialog)

            // Both views must be found before setupContent, which configures the recycler and, for
            // large grids, wires the scroll view into the touch handling.
            nestedScrollView = view.findViewById(com.mobile.auth.R.id.scrollView)
            recyclerView = view.findViewById(R.id.recycler_view_images)
            dialog.setupContent()
        }
    }

    /**
     * One item with editing allowed gives a one-column grid, 2 or more editable items give the
     * three-column grid, and any file item or an empty list falls through to the vertical file
     * list.
     */
    private fun setupContent() {
        if (imageList.size == 1 && allowEdit) {
            setupSingleImageGrid()
        } else if (allowEdit && imageList.size > 1) {
            setupImageGrid()
        } else {
            setupListAdapter()
        }
    }

    /**
     * One column with zero offsets and max height 0; the item gets 16dp side margins, plus 32dp at
     * the bottom when it is not an image.
     */
    private fun setupSingleImageGrid() {
        shareOriginalLayout!!.visibility = if (hasImageItem) View.VISIBLE else View.GONE
        adapter = ShareImageGridAdapter(imageList)
        val layoutManager = GridLayoutManager(
            context, 1
        )

        recyclerView!!.layoutManager = layoutManager

        // Add spacing decoration
        recyclerView!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = ToastHelper.dp2px(context, 0.0f)
                outRect.right = ToastHelper.dp2px(context, 0.0f)
                outRect.top = ToastHelper.dp2px(context, 0.0f)
                outRect.bottom = ToastHelper.dp2px(context, 0.0f)
            }
        })

        recyclerView!!.adapter = adapter
        // Nested scrolling is turned off so the outer scroll view drives the scrolling, since a
        // single item never needs its own.
        recyclerView!!.setMaxHeight(0)
        recyclerView!!.setNestedScrollingEnabled(false)

        // 设置尺寸
        if (recyclerView!!.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParamsImageCount = recyclerView!!.layoutParams
            val params = layoutParamsImageCount as ViewGroup.MarginLayoutParams

            val leftRight = ToastHelper.dp2px(recyclerView!!.context, 16.0f)
            params.leftMargin = leftRight
            params.rightMargin = leftRight
            if (!hasImageItem) { // 如果是纯文字 或者 文件/音频列表
                val bottomMargin = ToastHelper.dp2px(recyclerView!!.context, 32.0f)
                params.bottomMargin = bottomMargin
            }
            recyclerView!!.layoutParams = params
        }
        recyclerView!!.requestLayout()
    }

    /**
     * Splits touch scrolling between the inner grid and the outer NestedScrollView: while
     * disallowParent is true the grid scrolls, and at an edge control passes back to the scroll
     * view. Ref holders let the touch and scroll listeners share this state.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupSmartScrolling() {
        // Use Ref objects so they can be modified inside lambdas
        val lastTouchY = Ref.FloatRef()
        val disallowParent = Ref.BooleanRef()

        recyclerView!!.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                // The gesture starts in inner mode only when the grid can scroll in either
                // direction; otherwise the scroll view may intercept it at once.
                MotionEvent.ACTION_DOWN -> {
                    recyclerView!!.stopScroll()
                    nestedScrollView!!.stopNestedScroll()
                    lastTouchY.element = event.y
                    disallowParent.element = false

                    // 初始检查
                    val canScrollVertically =
                        recyclerView!!.canScrollVertically(1) || recyclerView!!.canScrollVertically(
                            -1
                        )
                    if (canScrollVertically) {
                        nestedScrollView!!.requestDisallowInterceptTouchEvent(true)
                        disallowParent.element = true
                    }
                    return@setOnTouchListener false // 让 RecyclerView 继续处理
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentY = event.y
                    // delta > 0 表示手指向上滑动，内容向下移动，即查看下方内容
                    val delta = lastTouchY.element - currentY

                    if (disallowParent.element) {
                        // 1. 当前是【内滚】模式
                        // 检查内容是否还能向手指滑动方向继续滚
                        val canScroll =
                            if (delta > 0)
                                recyclerView!!.canScrollVertically(1) // 向上滑，判断是否能向下滚
                            else recyclerView!!.canScrollVertically(-1) // 向下滑，判断是否能向上滚

                        // At the top or bottom edge in the finger's direction, the parent is
                        // allowed to intercept again, so the drag carries on scrolling the outer
                        // view.
                        if (!canScroll) {
                            // 【触顶或触底】 -> 切换回【外滚】
                            nestedScrollView!!.requestDisallowInterceptTouchEvent(false)
                            disallowParent.element = false
                        }
                    } else {
                        // 2. 当前是【外滚】模式
                        // 检查内容是否已经可以去接手（滚动）
                        val canScroll =
                            if (lastTouchY.element - currentY > 0)
                                recyclerView!!.canScrollVertically(1)
                            else recyclerView!!.canScrollVertically(-1)

                        // In outer mode the same direction check runs, and the grid takes the
                        // gesture back as soon as it can scroll that way.
                        if (canScroll) {
                            // 内容可以滚动 -> 切换到【内滚】
                            nestedScrollView!!.requestDisallowInterceptTouchEvent(true)
                            disallowParent.element = true
                        }
                    }
                    // Storing the new Y makes each delta cover one move event, not the whole
                    // gesture.
                    lastTouchY.element = currentY
                    return@setOnTouchListener false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 手指抬起，归还控制权
                    nestedScrollView!!.requestDisallowInterceptTouchEvent(false)
                    disallowParent.element = false
                    return@setOnTouchListener false
                }
            }
            // Every path returns false, so the RecyclerView still gets each event and scrolls
            // normally; this listener only steers the parent's interception.
            return@setOnTouchListener false
        }

        // Mirrors the touch logic for scrolling the finger does not drive: an idle scroll releases
        // the parent, and a drag on a scrollable grid claims the gesture.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        disallowParent.element = false
                        nestedScrollView!!.requestDisallowInterceptTouchEvent(false)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(
                            -1
                        )
                    ) {
                        disallowParent.element = true
                        nestedScrollView!!.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // After each scroll step in inner mode, a grid that can no longer move either way
                // gives control back to the parent.
                if (disallowParent.element) {
                    // 安全起见，如果滚到了边界，恢复父控件滚动
                    val canUp = recyclerView.canScrollVertically(-1)
                    val canDown = recyclerView.canScrollVertically(1)
                    if (!canUp && !canDown) {
                        nestedScrollView!!.requestDisallowInterceptTouchEvent(false)
                        disallowParent.element = false
                    }
                }
            }
        })
    }

    /**
     * Three columns, with the send-original row shown only when an image is present; the item
     * count then picks a capped, self-scrolling grid or a full-height one.
     */
    private fun setupImageGrid() {
        shareOriginalLayout!!.visibility = if (hasImageItem) View.VISIBLE else View.GONE
        adapter = ShareImageGridAdapter(imageList)
        val layoutManager = GridLayoutManager(
            context, spanCount
        )

        recyclerView!!.layoutManager = layoutManager

        // Add spacing decoration
        recyclerView!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                // Every cell gets 3dp of offset on each side, except that the first row gets none
                // on top; with spanCount 3, positions 0 to 2 get top 0 and position 3 gets 3dp.
                val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                val spacing = ToastHelper.dp2px(context, 3.0f)

                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
                outRect.bottom = spacing

                // For all items in the first row, set the top margin to 0
                if (position < spanCount) {
                    outRect.top = 0
                }
            }
        })

        // Set the adapter
        recyclerView!!.adapter = adapter

        // For example, 13 items exceed 3 * 4 = 12, so the grid is capped at calcMaxHeight and
        // scrolls itself; with 12 items it wraps its full content.
        if (imageList.size > spanCount * maxRows) { // 滚动嵌套逻辑
            // 设定为 最大高度
            recyclerView!!.setMaxHeight(calcMaxHeight())
            recyclerView!!.setNestedScrollingEnabled(false)

            // 设置高度为 wrap_content
            val layoutParams = recyclerView!!.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView!!.layoutParams = layoutParams
            setupSmartScrolling()
            recyclerView!!.requestLayout()
        } else {
            // Below the threshold the grid is sized by wrap_content with max height 0, and the
            // outer scroll view handles any scrolling.
            recyclerView!!.setMaxHeight(0)
            recyclerView!!.setNestedScrollingEnabled(false)
            val layoutParams = recyclerView!!.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView!!.layoutParams = layoutParams
            if (!hasImageItem) { // 如果是纯文字 或者 文件/音频列表
                if (recyclerView!!.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParamsImageCount = recyclerView!!.layoutParams
                    val params = layoutParamsImageCount as ViewGroup.MarginLayoutParams
                    val bottomMargin = ToastHelper.dp2px(recyclerView!!.context, 32.0f)
                    params.bottomMargin = bottomMargin
                    recyclerView!!.layoutParams = params
                }
            }
            recyclerView!!.requestLayout()
        }
    }

    /**
     * Used whenever editing is not allowed or the list is empty; the rows come from
     * ShareFileListAdapter, and the send-original row is always hidden.
     */
    private fun setupListAdapter() {
        shareOriginalLayout!!.visibility = View.GONE
        adapter = ShareFileListAdapter(imageList)
        val layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
    }

    /**
     * Cells are square, so the cap on the grid's height is its width. Before layout, when the
     * width is still 0, it uses the screen width minus 13dp on each side: 1080px minus 2 * 39px
     * gives 1002px if 13dp converts to 39px.
     */
    private fun calcMaxHeight(): Int {
        var recyclerViewWidth = recyclerView!!.width
        if (recyclerViewWidth == 0) {
            recyclerViewWidth =
                resources.displayMetrics.widthPixels - ToastHelper.dp2px(context, 13.0f) * 2
        }
        return calcGridWidth(recyclerViewWidth) // 网格高宽相同
    }

    /**
     * Integer division drops the remainder before multiplying back; 1000px gives 333 per column
     * and 999px in all, with the zero-dp term adding nothing.
     */
    private fun calcGridWidth(viewWidth: Int): Int {
        val realColumnWidth = viewWidth / spanCount + 2 * ToastHelper.dp2px(context, 0.0f)
        return (spanCount * realColumnWidth)
    }

    companion object {
        private fun sendImageUri(imagePath: String?, dialog: SystemShareDialog) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            try {
                val imagePathForwardUri = Uri.parse(imagePath)
                intent.putExtra(Intent.EXTRA_STREAM, imagePathForwardUri)
                dialog.sendToFriend(intent)
            } catch (ignored: Exception) {
            }
        }

        /**
         * 创建并配置分享 Dialog
         */
        @JvmStatic
        fun create(
            context: Context,
            intent: Intent,
            imageList: List<ShareFileItem>,
            isText: Boolean,
            isImage: Boolean,
            isAudio: Boolean,
            isVideo: Boolean
        ): SystemShareDialog {
            // The constructor leaves every field unset, so callers go through this factory, which
            // runs setupArguments before returning the dialog for the caller to show.
            val dialog = SystemShareDialog()
            dialog.setupArguments(context, intent, imageList, isText, isImage, isAudio, isVideo)
            return dialog
        }
    }
}
