package unnamed

/** An effect of the rich editor that acts on whole paragraphs (indentation, lists). */
open class ParagraphEffect<V>(val name: String)
