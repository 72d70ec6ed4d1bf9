package unnamed

/** What a video kit plays for: the business and user, and the kind, scene, source and quality of the media. */
class VideoKitConfig(val bizType: String, val userId: String) {
    var type: Int = 0
    var scene: Int = 0
    var source: Int = 0
    var quality: Int = 0
    var previewScene: String? = null
}
