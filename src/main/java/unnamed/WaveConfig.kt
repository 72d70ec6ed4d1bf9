package unnamed

/** One sample of a voice wave: its amplitude. */
class WaveConfig(val level: Int)
