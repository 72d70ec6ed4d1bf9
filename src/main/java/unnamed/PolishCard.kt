package unnamed

/**
 * The card that offers a polished version of the typed text; it shows the suggestion by its id.
 */
class PolishCard {
    var cardInstanceId: String? = null
}
