package unnamed

/** The prediction of the rich input panel: the editor's InputPrediction. */
typealias Prediction = InputPrediction
