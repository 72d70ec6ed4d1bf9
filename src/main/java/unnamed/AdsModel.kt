package unnamed

/** The badge shown on an entry: its text, style and which parts of it show. */
class AdsModel {
    var iconVisible: Boolean = false
    var textVisible: Boolean = false
    var styleType: Int = 0
    var title: String? = null
}
