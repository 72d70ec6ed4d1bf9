/*
 * Hosts a full-size ViewPager2 inside a FrameLayout and decides, during each touch gesture,
 * whether horizontal drags should page or be left to the main gesture image view.
 * onInterceptTouchEvent records the down point. On every move it turns off the pager's user input
 * when canPanHorizontally says the image should take the movement, or when vertical travel exceeds
 * the paging touch slop. Up or cancel turns input back on. The main image is set through
 * setMainGestureImageView, and setCanvasLayoutListener stores a listener and passes it to that
 * image. Every method first asks InstrumentAPI whether to route the call to the companion's
 * $surgeonFlag dispatcher and, if so, returns that result instead.
 */
package com.alibaba.laiwang.photokit.browser2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewConfigurationCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.davemorrissey.labs.subscaleview.BaseGestureImageView
import com.davemorrissey.labs.subscaleview.GestureImageView
import kotlin.math.abs

class ViewPager2Wrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The pager is created and attached in the initializer, so it exists before any touch arrives,
     * and MATCH_PARENT makes it fill the wrapper. The getter returns the dispatcher's result
     * instead of the field when routing is supported.
     */
    val viewPager: ViewPager2 = ViewPager2(context).also {
        addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
        get() {
            val new_instance = InstrumentAPI.support(`$surgeonFlag`, "-1333491490")
            if (new_instance) return `$surgeonFlag`!!.`surgeon$dispatch`("-1333491490", arrayOf<Any?>(this)) as ViewPager2
            return field
        }

    // touch slop
    private val touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context))

    /**
     * downX is moved to the latest x on every handled move, so dx is measured per event, while
     * downY keeps the ACTION_DOWN y for the whole gesture.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * When this is null, canPanHorizontally returns false, so the pager handles every horizontal
     * drag.
     */
    private var mainGestureImageView: GestureImageView? = null

    private var canvasLayoutListener: BaseGestureImageView.OnCanvasLayoutChangeListener? = null


    // true when a horizontal move of numPixels should go to the main image instead of the pager
    fun canPanHorizontally(numPixels: Float): Boolean {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "-1397799874")
        if (new_instance) return `$surgeonFlag`!!.`surgeon$dispatch`("-1397799874", arrayOf<Any?>(this, numPixels)) as Boolean
        val v = mainGestureImageView ?: return false

        // The sign of numPixels picks the check: a negative value consults v.b() and a positive
        // one consults v.c(). Zero always returns false. Example: numPixels = -12 with b() false
        // gives true.
        return (numPixels < 0 && !v.b()) || (numPixels > 0 && !v.c())
    }

    fun setCanvasLayoutListener(listener: BaseGestureImageView.OnCanvasLayoutChangeListener?) {
        var new_instance = InstrumentAPI.support(`$surgeonFlag`, "-1362364808")
        if (new_instance) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1362364808", arrayOf<Any?>(this, listener))
            return
        }
        // The listener is kept so that setMainGestureImageView can hand it to k() on the old image
        // when that image is replaced.
        canvasLayoutListener = listener
        getMainGestureImageView()?.h(listener)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "38620582")
        if (new_instance) return `$surgeonFlag`!!.`surgeon$dispatch`("38620582", arrayOf<Any?>(this, ev)) as Boolean
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        } else if (ev?.action == MotionEvent.ACTION_MOVE) {
            // Once input is disabled, later moves skip this block, so the decision stays fixed
            // until ACTION_UP or ACTION_CANCEL.
            if (viewPager.isUserInputEnabled) {
                val currentX = ev.x
                val dx: Float = currentX - downX
                if (canPanHorizontally(dx)) {
                    viewPager.isUserInputEnabled = false
                } else if (abs(ev.y - downY) > touchSlop) {
                    viewPager.isUserInputEnabled = false
                }
                downX = currentX
            }
        } else if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            downX = 0f
            downY = 0f
            // Re-enabling input here means each new gesture starts with paging allowed.
            viewPager.isUserInputEnabled = true
        }
        // The superclass result is returned unchanged; this method only toggles the pager's input
        // flag, while events still reach the children.
        return super.onInterceptTouchEvent(ev)
    }

    fun setMainGestureImageView(gestureImageView: GestureImageView) {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "1910992748")
        if (new_instance) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1910992748", arrayOf<Any?>(this, gestureImageView))
            return
        }

        // The previous image gets k() with the stored listener, and the new image then receives
        // the same listener through h().
        mainGestureImageView?.k(canvasLayoutListener)

        mainGestureImageView = gestureImageView
        gestureImageView.h(canvasLayoutListener)
    }

    fun invalidateMainGestureImageView() {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "-966535305")
        if (new_instance) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-966535305", arrayOf<Any?>(this))
            return
        }
        // This does nothing when no main image is set.
        mainGestureImageView?.invalidate()
    }

    fun getMainGestureImageView(): GestureImageView? {
        val new_instance = InstrumentAPI.support(`$surgeonFlag`, "-1379996956")
        return if (new_instance) `$surgeonFlag`!!.`surgeon$dispatch`("-1379996956", arrayOf<Any?>(this)) as GestureImageView? else return mainGestureImageView
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

    }
}
