package unnamed

/** Pages of the org-manage sections; the caller fills in the %s parts. */
object WebScripts {
    /** The ecological org's more-settings page: org id, then the org it belongs to. */
    @JvmStatic
    fun getUrlEcologicalMoreSetting(): String = "https://h5.example/ecologicalOrg/index.html?orgId=%s&belongOrgId=%s#/moreSetting"
}
