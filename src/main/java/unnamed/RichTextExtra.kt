package unnamed

/** What a rich-text message carries besides its text: the link it shows as a card. */
class RichTextExtra(val linkUrl: String)
