package unnamed

/** One tab of the recording screen: its position and title. */
class FlashTabItem(val index: Int, val title: String?)
