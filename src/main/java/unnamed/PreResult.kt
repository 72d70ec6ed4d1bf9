package unnamed

import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel

/** An opened voice translation session, as the API hands it out. */
class PreResult(val sessionId: String?, val sourceLanguage: String?, val targetLanguage: String?) {
    companion object {
        @JvmStatic
        fun fromModel(model: PreResponseModel?): PreResult? =
            model?.let { PreResult(it.sessionId, it.sourceLanguage, it.targetLanguage) }
    }
}
