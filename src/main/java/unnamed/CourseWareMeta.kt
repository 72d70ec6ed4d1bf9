/*
 * Holds four nullable identifiers for a courseware file and its audio or video media as an
 * immutable value. Equality and hashing cover all four fields, so equal instances can serve as map
 * keys or set members.
 */
package unnamed

public class CourseWareMeta {

    /**
     * 音频或者视频媒体资源的文件id
     */
    val mediaId: String?

    /**
     * 音频或者视频媒体资源的空间id
     */
    val spaceId: String?

    /**
     * 课件的id
     */
    val fileId: String?

    /**
     * 音频或者视频媒体资源的类型
     */
    val type: String?

    constructor(
            mediaId: String?,
            spaceId: String?,
            fileId: String?,
            type: String?
    ) : super() {
        this.mediaId = mediaId
        this.spaceId = spaceId
        this.fileId = fileId
        this.type = type
    }

    override fun toString(): String =
            "CourseWareMeta(mediaId=$mediaId, spaceId=$spaceId, fileId=$fileId, type=$type)"
    override fun hashCode(): Int {
        // Combines the four field hashes with the multiplier 31, and a null field counts as 0. Two
        // instances with the same values, nulls included, therefore hash alike.
        var result: Int = mediaId?.hashCode() ?: 0
        result = result * 31 + (spaceId?.hashCode() ?: 0)
        result = result * 31 + (fileId?.hashCode() ?: 0)
        result = result * 31 + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same four fields that hashCode uses, so equal objects always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseWareMeta) return false
        if (mediaId != other.mediaId) return false
        if (spaceId != other.spaceId) return false
        if (fileId != other.fileId) return false
        if (type != other.type) return false
        return true
    }
}
