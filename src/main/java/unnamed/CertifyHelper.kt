package unnamed

/** Starts an org's certification: hands the certification page's URL to the caller. */
object CertifyHelper {
    @JvmStatic
    fun startCertify(orgId: Long, fromManage: Boolean, source: String, open: (String) -> Unit) {
        open("https://h5.example/certify/index.html?orgId=$orgId&source=$source" + if (fromManage) "&from=manage" else "")
    }
}
