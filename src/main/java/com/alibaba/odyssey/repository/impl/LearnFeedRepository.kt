package com.alibaba.odyssey.repository.impl

import com.alibaba.wukong.Callback
import unnamed.OdysseyUser
import java.util.UUID

/** The learn feed's guide user (handed over by the home entry) and the discover guide it starts. */
object LearnFeedRepository {
    private val holder = LearnFeedInfoHolder()
    private val discoverGuide = DiscoverGuide()

    fun getLearnFeedInfoHolder(): LearnFeedInfoHolder = holder

    @JvmStatic
    fun getDiscoverGuide(): DiscoverGuide = discoverGuide

    /** Answers the guide user held now, null when there is none. */
    fun fetchLearnFeedInfo(callback: Callback<OdysseyUser>) {
        callback.onSuccess(holder.user)
    }

    @JvmStatic
    fun onDiscoverSelected() {
        discoverGuide.discoverSelected = true
    }

    class LearnFeedInfoHolder {
        @Volatile
        var user: OdysseyUser? = null
            private set

        /** A user starts a discover guide; null ends it. */
        fun update(user: OdysseyUser?) {
            this.user = user
            discoverGuide.guideUid = user?.let { UUID.randomUUID().toString() }
        }
    }

    /** The pending guide (its id until the assistant page is selected). */
    class DiscoverGuide {
        @Volatile
        internal var guideUid: String? = null
            @JvmName("guideUidValue") get

        @Volatile
        var discoverSelected = false

        fun getGuideUid(): String? = guideUid

        fun onAssistantSelected() {
            guideUid = null
        }
    }
}
