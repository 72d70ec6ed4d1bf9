package com.alibaba.odyssey.repository.impl

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import com.alibaba.wukong.Callback
import com.laiwang.idl.client.RequestHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ServiceLocator2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.OdysseyUser
import java.util.UUID

/** The learn feed's guide user (handed over by the home entry) and the discover guide it starts. */
object LearnFeedRepository {
    private val holder = LearnFeedInfoHolder()
    private val discoverGuide = DiscoverGuide()

    fun getLearnFeedInfoHolder(): LearnFeedInfoHolder = holder

    /** Set while a category's feeds are being fetched. */
    @Volatile
    var isLoading = false

    /** Up to [size] feeds of the category from the feed server; its failure is thrown. */
    suspend fun fetchCategoryFeeds(categoryId: String, subCategoryId: String, size: Int): RecFetchFeedListResponse? =
        suspendCancellableCoroutine { cont ->
            val request = RecFetchFeedsRequest().apply {
                this.categoryId = categoryId
                this.subCategoryId = subCategoryId
                this.size = size
            }
            ServiceLocator2.get(RecommendFeedI::class.java).fetchRecFeeds(request, object : RequestHandler<RecFetchFeedListResponse>() {
                override fun onSuccess(result: RecFetchFeedListResponse?) = cont.resume(result)
                override fun onException(code: String, reason: String, throwable: Throwable?) =
                    cont.resumeWithException(IllegalStateException("$code: $reason", throwable))
            })
        }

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
