package unnamed

/** The colour value of a colour resource id, from the app's resources. */
fun Int.getColor(): Int = ResourceUtils.getColor(this)
