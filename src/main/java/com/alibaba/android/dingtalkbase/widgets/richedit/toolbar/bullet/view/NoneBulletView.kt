/*
 * Bullet-style preview for the NONE option: after the base class refreshes its content, it shows
 * the empty placeholder view and hides the bullet layout, and it reports BulletTypeEnum.NONE as
 * its type. Each override first asks InstrumentAPI.support whether the companion's `$surgeonFlag`
 * takes the given id; if so, the call is dispatched to it with this view as argument and the local
 * body is skipped.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletTypeEnum
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class NoneBulletView : BaseBulletView {

    constructor(context: Context) : super(context)
    
    /**
     * The visibility changes run after super.refreshContent(), so whatever the base refresh sets,
     * this view ends each refresh with the empty view shown and the bullet layout gone.
     */
    override fun refreshContent() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-795211022")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-795211022", arrayOf(this))
        } else {
            super.refreshContent()
            mEmptyView.visibility = View.VISIBLE
            mLayoutBullet.visibility = View.GONE
        }
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    /**
     * Fixed at NONE on the local path; on the dispatch path the returned value is cast to
     * BulletTypeEnum, so a null or other type throws there.
     */
    override val bulletType: BulletTypeEnum
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "1904640098")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1904640098", arrayOf<Any>(this)) as BulletTypeEnum
            } else BulletTypeEnum.NONE
        }
    
    companion object {
        /**
         * Shared by every NoneBulletView, because it lives in the companion object.
         */
        @Transient private var `$surgeonFlag`: ISurgeon? = null
    }
}
