package unnamed

/** One choice of the flash home filter: its id, its label and the key it is tracked under. */
data class SelectItem(
    val id: String,
    val name: String,
    val mobileTrackKey: String,
    var selected: Boolean = false
)
