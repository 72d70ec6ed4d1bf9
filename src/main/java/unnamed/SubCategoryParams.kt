package unnamed

/** The sub category an app link asks the sub feed to open, if any. */
data class SubCategoryParams(val subCategoryId: String?)
