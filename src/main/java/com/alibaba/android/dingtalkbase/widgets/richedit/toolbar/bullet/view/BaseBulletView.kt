package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletTypeEnum

/**
 * A preview of one list style in the rich-edit toolbar: three sample lines, each led by the
 * style's identifier, or an empty box for "no list".
 */
abstract class BaseBulletView : FrameLayout {

    /** One sample line: the identifier, then a placeholder for text. */
    class BulletItem(context: Context) : TextView(context) {
        fun setIdentifier(identifier: String) {
            text = identifier + "\u2014\u2014\u2014"
        }
    }

    protected val mEmptyView: View = View(context)
    protected val mLayoutBullet: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    protected val mBulletItem1 = BulletItem(context)
    protected val mBulletItem2 = BulletItem(context)
    protected val mBulletItem3 = BulletItem(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        addView(mEmptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mLayoutBullet.addView(mBulletItem1)
        mLayoutBullet.addView(mBulletItem2)
        mLayoutBullet.addView(mBulletItem3)
        addView(mLayoutBullet, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        refreshContent()
    }

    abstract val bulletType: BulletTypeEnum

    /** Shows the sample lines; a style fills in their identifiers. */
    open fun refreshContent() {
        mEmptyView.visibility = View.GONE
        mLayoutBullet.visibility = View.VISIBLE
    }
}
