/*
 * Bullet-style preview for numbered lists: refreshContent lets the base class refresh first, then
 * labels its three sample items "1. ", "2. " and "3. ", and bulletType reports NUMBER. As in the
 * other bullet views, each member checks InstrumentAPI.support against the shared companion flag
 * and, when it is supported, dispatches the call instead of running its own body.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.view

import android.content.Context
import android.util.AttributeSet
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletTypeEnum
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class NumberBulletView : BaseBulletView {

    constructor(context: Context) : super(context)
    
    /**
     * Identifiers are set after super.refreshContent(), so they are applied again on every
     * refresh; the trailing space is part of each label.
     */
    override fun refreshContent() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1549773695")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1549773695", arrayOf(this))
        } else {
            super.refreshContent()
            mBulletItem1.setIdentifier("1. ")
            mBulletItem2.setIdentifier("2. ")
            mBulletItem3.setIdentifier("3. ")
        }
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    /**
     * NUMBER on the local path; on the dispatch path the result is cast to BulletTypeEnum, and a
     * null or other type throws.
     */
    override val bulletType: BulletTypeEnum
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "-1890210509")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1890210509", arrayOf<Any>(this)) as BulletTypeEnum
            } else {
                BulletTypeEnum.NUMBER
            }
        }
    
    companion object {
        /**
         * One flag per class, shared by all NumberBulletView instances.
         */
        @Transient private var `$surgeonFlag`: ISurgeon? = null
    }
}
