package unnamed

/** One imported file on its way to the cloud space: the local path, the target space and its organisation. */
data class UploadItem(val path: String?, val spaceId: String?, val orgId: Long)
