/*
 * The setters only store values. prepare builds a horizontal row of the text and a square close
 * icon inside a new PopupWindow, reading the values as they are at that moment. show needs both
 * prepare and an anchor: it opens the window below the anchor, or moves it there if it is already
 * showing. The close icon calls onCloseClick before dismissing, and every dismissal of the window
 * reaches onDismiss through its listener.
 */
package com.alibaba.android.teleconf.widget.guide

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A guide tip shown in a popup next to an anchor view: a text and a close button. Setters return
 * the popup so calls can be chained.
 */
class TeleToolTipPopup(context: Context?) {

    /** The popup's context; the app's when none is given. */
    private val context: Context = context ?: com.alibaba.doraemon.Doraemon.getContext()

    private var anchorView: View? = null
    private var tipPosition = 0
    private var tipText: CharSequence? = null
    /**
     * The colours are ARGB ints: white background and arrow, dark text and a grey close icon.
     */
    private var bgColor = 0xFFFFFFFF.toInt()
    private var arrowColor = 0xFFFFFFFF.toInt()
    private var textColor = 0xFF171A1D.toInt()
    private var closeIconColor = 0xFF5F6166.toInt()
    private var movementMethod: MovementMethod? = null
    private var onCloseClick: ((View) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var popupWindow: PopupWindow? = null
    /**
     * The vertical offset in pixels passed to showAsDropDown; setOffset and setAnchorOffset both
     * write it.
     */
    private var anchorOffset = 0
    private var onContentClick: ((View) -> Unit)? = null

    fun setAnchorView(view: View?): TeleToolTipPopup = apply { anchorView = view }

    fun setTipPosition(position: Int): TeleToolTipPopup = apply { tipPosition = position }

    fun setTipText(text: CharSequence?): TeleToolTipPopup = apply { tipText = text }

    fun setBgColor(color: Int): TeleToolTipPopup = apply { bgColor = color }

    fun setArrowColor(color: Int): TeleToolTipPopup = apply { arrowColor = color }

    fun setTextColor(color: Int): TeleToolTipPopup = apply { textColor = color }

    fun setCloseIconColor(color: Int): TeleToolTipPopup = apply { closeIconColor = color }

    fun setMovementMethod(method: MovementMethod?): TeleToolTipPopup = apply { movementMethod = method }

    fun setOnCloseClickListener(listener: (View) -> Unit): TeleToolTipPopup = apply { onCloseClick = listener }

    fun setOnDismissListener(listener: () -> Unit): TeleToolTipPopup = apply { onDismiss = listener }

    /**
     * Forwards to setMovementMethod. Several setters below forward the same way, so both names
     * write one field.
     */
    fun setTextMovementMethod(method: MovementMethod?): TeleToolTipPopup = setMovementMethod(method)

    fun setArrowDirection(direction: Int): TeleToolTipPopup = setTipPosition(direction)

    fun setAnchorOffset(offset: Int): TeleToolTipPopup = apply { anchorOffset = offset }

    // running top float
    fun setContentText(text: CharSequence?): TeleToolTipPopup = setTipText(text)

    /** Builds the popup in its default style (as prepare). */
    fun applyDefaultStyle(): TeleToolTipPopup = apply { prepare() }

    fun setGravity(gravity: Int): TeleToolTipPopup = setTipPosition(gravity)

    fun setOffset(offset: Int): TeleToolTipPopup = setAnchorOffset(offset)

    /** Told when the tip's text is clicked. */
    fun setOnContentClickListener(listener: (View) -> Unit): TeleToolTipPopup = apply { onContentClick = listener }

    fun setOnDismissCallback(listener: () -> Unit): TeleToolTipPopup = setOnDismissListener(listener)

    /** Builds the popup in its default style (as prepare). */
    fun initStyle() = prepare()

    /** Builds the popup content once from the values set so far. */
    fun prepare() {
        // Each call builds a new content view and window. Setters called afterwards take effect
        // only after prepare runs again.
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            background = ColorDrawable(bgColor)
            // 8 dp of padding; for example, a density of 3 gives 24 px.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val text = TextView(context).apply {
            text = tipText
            setTextColor(textColor)
            // The popup's movementMethod replaces the TextView's default only when set; a
            // LinkMovementMethod makes spans in tipText clickable.
            this@TeleToolTipPopup.movementMethod?.let { this.movementMethod = it }
            // This makes the text clickable even when no content listener is set; the null-safe
            // call then does nothing.
            setOnClickListener { view -> onContentClick?.invoke(view) }
        }
        val close = ImageView(context).apply {
            setImageDrawable(ColorDrawable(closeIconColor))
            contentDescription = "close"
        }
        // Width 0 with weight 1 lets the text take the space left after the 16 dp icon.
        content.addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val size = (16 * context.resources.displayMetrics.density).toInt()
        content.addView(close, LinearLayout.LayoutParams(size, size))
        val window = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Fires on any dismissal, whether from the close icon, from dismiss() or from the window
        // itself.
        window.setOnDismissListener { onDismiss?.invoke() }
        close.setOnClickListener {
            onCloseClick?.invoke(it)
            // The close listener runs first, and the dismiss that follows then triggers onDismiss.
            window.dismiss()
        }
        popupWindow = window
    }

    /** Shows (or re-places) the tip under its anchor; nothing happens before prepare or without an anchor. */
    fun show() {
        val window = popupWindow ?: return
        val anchor = anchorView ?: return
        if (window.isShowing) {
            // When the window is already showing, update moves it to the anchor at its current
            // size instead of opening it a second time.
            window.update(anchor, window.width, window.height)
        } else {
            // Opens below the anchor's left edge, shifted down by anchorOffset pixels.
            window.showAsDropDown(anchor, 0, anchorOffset)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * False before prepare, since popupWindow is still null then.
     */
    fun isShowing(): Boolean = popupWindow?.isShowing == true
}
