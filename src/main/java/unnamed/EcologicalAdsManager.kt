package unnamed

/** The ads badges of ecological orgs, per org id. */
class EcologicalAdsManager private constructor() {
    private val models = java.util.concurrent.ConcurrentHashMap<Long, AdsModel>()

    fun getAdsModel(orgId: Long): AdsModel? = models[orgId]

    companion object {
        private val INSTANCE = EcologicalAdsManager()

        @JvmStatic
        fun getInstance(): EcologicalAdsManager = INSTANCE
    }
}
