/*
 * Builds a behaviour-upload request from one feed item's ids and a behaviour record, and sends it
 * through the RecommendFeedI service got from ServiceLocator2. uploadBehavior returns nothing, and
 * the result never reaches its caller. Success and failure are only logged with the item id.
 */
package com.alibaba.odyssey.utils

import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataResponse
import com.google.gson.Gson
import com.laiwang.idl.client.RequestHandler
import unnamed.Log2
import unnamed.ServiceLocator2

/** Reports a user's behaviour on a feed item to the recommendation service. */
object UploadBehaviorUtils {
    fun uploadBehavior(
        itemId: String, categoryId: String, subCategoryId: String?, categoryPath: String?, traceId: String?,
        behaviorType: RecBehaviorTypeEnum, behaviorData: RecBehaviorData,
    ) {
        val request = RecUploadBehaviorDataRequest().apply {
            this.itemId = itemId
            this.categoryId = categoryId
            this.subCategoryId = subCategoryId
            this.categoryPath = categoryPath
            this.traceId = traceId
            // The enum constant's name is sent as text, so renaming a constant changes the value
            // the service receives.
            this.behaviorType = behaviorType.name
            // The behaviour data travels as one JSON string that Gson serialises from the object's
            // fields.
            this.behaviorData = Gson().toJson(behaviorData)
        }
        ServiceLocator2.get(RecommendFeedI::class.java).uploadBehaviorData(request, object : RequestHandler<RecUploadBehaviorDataResponse>() {
            override fun onSuccess(result: RecUploadBehaviorDataResponse?) {
                Log2.log("UploadBehaviorUtils", "uploaded $itemId")
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                Log2.log("UploadBehaviorUtils", "upload $itemId failed: $code $reason")
            }
        })
    }
}
