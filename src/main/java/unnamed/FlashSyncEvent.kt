package unnamed

/** Flash minutes events raised on this device. */
object FlashSyncEvent {

    /** A file imported into the minutes was created; the minutes list (type 0) should reload. */
    class FileCreatedEvent : PushEvent(0)
}
