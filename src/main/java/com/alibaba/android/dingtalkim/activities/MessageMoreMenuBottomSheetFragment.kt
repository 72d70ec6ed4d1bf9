/*
 * Shows extra message actions as a four-column grid in a bottom sheet, with one cell for each
 * MessageSelectHandler passed in. initView wires up the cancel button, the grid adapter and the
 * row spacing. Each handler fills its own cell with an icon and text. Tapping a cell passes the
 * manager's select context and selected messages to that handler, then closes the sheet. When the
 * dialog shows, the sheet is measured without limits, and that measured height becomes both its
 * height and its peek height.
 */
package com.alibaba.android.dingtalkim.activities

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.widgets.dialog.DDBottomSheetDialogFragment
import com.alibaba.android.dingtalkim.models.MessagesSelectManager
import com.alibaba.android.dingtalkim.models.messageselecthandler.MessageSelectHandler
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.ActivityUtils
import unnamed.DrawableRes
import unnamed.IdRes
import unnamed.LayoutRes

class MessageMoreMenuBottomSheetFragment(private val selectManager: MessagesSelectManager?, private val moreHandlers: ArrayList<MessageSelectHandler>) : DDBottomSheetDialogFragment() {
    companion object Factory {
        fun create(
            messageSelectManager: MessagesSelectManager?,
            moreHandlers: ArrayList<MessageSelectHandler>
        ): MessageMoreMenuBottomSheetFragment {
            // Only forwards its arguments to the constructor, so it adds no checks or defaults.
            return MessageMoreMenuBottomSheetFragment(messageSelectManager, moreHandlers)
        }
    }

    private var recyclerView: RecyclerView? = null
    private var cancelView: TextView? = null

    class MenuItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(IdRes.message_more_menu_item_iv)
        val iconFont: DtIconFontTextView = itemView.findViewById(IdRes.message_more_menu_item_icon)
        val textView: TextView = itemView.findViewById(IdRes.message_more_menu_item_text)
    }

    override fun initView(view: View?) {
        // With no view or no selectManager, nothing is wired and the sheet stays empty; this check
        // also lets the click listener below use selectManager without a null test.
        if (view == null || selectManager == null) {
            return
        }
        recyclerView = view.findViewById(IdRes.rv_container)
        cancelView = view.findViewById(IdRes.tv_cancel)
        cancelView?.setOnClickListener {
            dismiss()
        }

        // Resizing waits until the dialog is shown, so the sheet container can be looked up in the
        // dialog window and measured with its content.
        dialog?.setOnShowListener {
            adjustBottomSheetHeight()
        }

        // This is the same list object as the constructor argument, so the item count and
        // positions are read from it directly.
        val list = moreHandlers

        recyclerView?.layoutManager = GridLayoutManager(view.context, 4)
        recyclerView?.adapter = object : RecyclerView.Adapter<MenuItem>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItem {
                return MenuItem(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutRes.message_more_menu_page_view_item_v2, parent, false)
                )
            }

            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: MenuItem, position: Int) {
                val handler = list[position]
                // If the handler cannot bind an icon font, the font view is hidden and the image
                // view is bound and shown instead; otherwise both views keep the visibility set by
                // the layout.
                if (!handler.bindIconFont(holder.iconFont)) {
                    holder.iconFont.visibility = View.GONE
                    handler.bindIconImage(holder.iconView)
                    holder.iconView.visibility = View.VISIBLE
                }
                handler.bindText(holder.textView)
                handler.bindItemView(holder.itemView)

                holder.itemView.setOnClickListener {
                    // The handler runs before the sheet is dismissed, so it sees the selection
                    // while the dialog still exists.
                    handler.onMenuClick(selectManager.selectContext(), selectManager.selectedMessages())
                    this@MessageMoreMenuBottomSheetFragment.dismiss()
                }
            }
        }

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only a bottom offset of 16dp is added, which spaces the rows apart and adds no
                // gaps between columns.
                outRect.bottom = ActivityUtils.dp2px(view.context, 16f)
            }
        })
    }


    override fun createBackground(): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, DrawableRes.im_bg_24_bg_navi) }
    }

    // 动态调整 BottomSheet 高度的方法
    fun adjustBottomSheetHeight() {
        val dialog = dialog
        val bottomSheet = dialog?.window?.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.let {
            // 让 Android 自动计算高度
            val params = it.layoutParams
            // UNSPECIFIED specs let the sheet report its full content height; for example, a
            // content height of 600px sets both the height and the peekHeight to 600, so the sheet
            // opens with nothing hidden below the peek.
            it.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val contentHeight = it.measuredHeight
            val newHeight = contentHeight
            params.height = newHeight  // 可根据内容动态调整
            it.layoutParams = params

            BottomSheetBehavior.from(it).peekHeight = newHeight
        }
    }

    fun showInActivity(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.let {
            // If there is no activity, nothing is shown; the fixed tag names this fragment in the
            // manager.
            show(it, "MessageMoreMenuBottomSheetFragment")
        }
    }

    /**
     * Reports MATCH_PARENT to the base dialog class; adjustBottomSheetHeight later sets the sheet
     * container's own height to its measured content.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId(): Int = LayoutRes.layout_message_more_bottom_sheet_menu
}
