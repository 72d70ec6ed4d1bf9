package unnamed

/** A predicted continuation of what is being typed, shown in the rich editor until typed over. */
class InputPrediction(val text: String)
