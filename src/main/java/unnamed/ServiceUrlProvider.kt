package unnamed

/** The service-center page of an org. */
object ServiceUrlProvider {
    @JvmStatic
    fun getServiceUrl(orgId: Long): String = "https://h5.example/service/index.html?orgId=$orgId"
}
