/*
 * Editor fragment that hands the conversation and optional param to RichEditBaseFragment and
 * supplies the im_fragment_rich_edit layout. The static create builds one, adds it to the given
 * container of the activity through a fragment transaction, and returns it so the caller can keep
 * a reference for forwarding calls.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.R
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.im.Conversation

class RichEditFragment( conversation: Conversation, param: RichEditParam? ) : RichEditBaseFragment(conversation, param) {

    override fun getLayoutId(): Int {
        return if (InstrumentAPI.support(
                `$surgeonFlag`, "954209828"
            )
        ) {
            `$surgeonFlag`!!.`surgeon$dispatch`("954209828", arrayOf(this)) as Int
        }else R.layout.im_fragment_rich_edit
    }



    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        @JvmStatic
        fun create(
            activity: DingtalkBaseActivity, conversation: Conversation, param: RichEditParam?, containerId: Int
        ): RichEditFragment {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1611485859")) {
                // The hook's result is cast to RichEditFragment, so it must return one.
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-1611485859", arrayOf(this, activity, conversation, param, containerId)
                ) as RichEditFragment
            }
            // The conversation and param go to the constructor, not into fragment arguments.
            val richEditFragment = RichEditFragment(conversation, param)
            val fragmentManager = activity.supportFragmentManager
            fragmentManager
                .beginTransaction()
                .add(containerId, richEditFragment)
                .commitAllowingStateLoss()
            // The commit is only scheduled, so the returned fragment may not have its view yet.
            return richEditFragment
        }
    }
}
