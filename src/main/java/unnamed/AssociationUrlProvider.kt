package unnamed

/** The associated-org page; the caller puts the corp id in place of \${corpId}. */
object AssociationUrlProvider {
    @JvmStatic
    fun buildAssociationOrgModelUrl(): String = "https://h5.example/unionOrg/index.html?corpId=\${corpId}#/"
}
