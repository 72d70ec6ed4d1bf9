package unnamed

import com.alibaba.android.flash.idl.model.PortalTaskModel

/** A translation of minutes ended (type 3). */
class TranslateEndEvent(val isSuccess: Boolean, val data: PortalTaskModel) : PushEvent(3)

/** Speakers of minutes were identified by voice print (type 5). */
class VoicePrintResultEvent(private val uuids: List<String>) : PushEvent(5) {
    fun matches(uuid: String?): Boolean = uuid != null && uuids.contains(uuid)
}

/** Minutes changed (type 1); isTitleUpdate when the change is a new title. */
class TitleUpdateEvent(val data: PortalTaskModel, val isTitleUpdate: Boolean) : PushEvent(1) {
    val title get() = data.title
}
