package unnamed

/** The artifact an ArtifactProvider hands out (one per provider). */
class ArtifactImpl
