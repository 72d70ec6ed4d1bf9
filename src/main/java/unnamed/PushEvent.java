package unnamed;

/**
 * A flash minutes push event; its type says what changed (0: the minutes list, 1: one minutes,
 * 2: a record status, 7: a remote operation on a recording). Each kind is a subclass.
 */
public class PushEvent {
    public final int type;

    public PushEvent(int type) {
        this.type = type;
    }

    /** Type 1: one minutes changed; a changed title is carried, or the whole home list is to reload. */
    public static class MinutesEvent extends PushEvent {
        public final com.alibaba.android.flash.idl.model.PortalTaskModel minutes;
        public final String title;
        private final boolean titleChanged;
        private final boolean needRefreshHome;

        public MinutesEvent(com.alibaba.android.flash.idl.model.PortalTaskModel minutes, String title,
                boolean titleChanged, boolean needRefreshHome) {
            super(1);
            this.minutes = minutes;
            this.title = title;
            this.titleChanged = titleChanged;
            this.needRefreshHome = needRefreshHome;
        }

        public boolean isTitleChanged() {
            return titleChanged;
        }

        public boolean isNeedRefreshHome() {
            return needRefreshHome;
        }
    }

    /** Type 2: a record's status changed. */
    public static class StatusPushEvent extends PushEvent {
        public final com.alibaba.android.flash.idl.sync.SeparateStatusEvent statusEvent;

        public StatusPushEvent(com.alibaba.android.flash.idl.sync.SeparateStatusEvent statusEvent) {
            super(2);
            this.statusEvent = statusEvent;
        }

        public boolean isRecordEnded() {
            return statusEvent != null && "end".equals(statusEvent.status);
        }

        public boolean isMaxTimeReached() {
            return statusEvent != null && statusEvent.maxTimeReached;
        }

        public String getLimitMessage() {
            return statusEvent != null ? statusEvent.limitMessage : null;
        }
    }

    /** Type 7: a recording was operated on elsewhere (end_minutes, pause_minutes, resume_minutes). */
    public static class OperatePushEvent extends PushEvent {
        public final OperateEvent operateEvent;

        public OperatePushEvent(OperateEvent operateEvent) {
            super(7);
            this.operateEvent = operateEvent;
        }

        public boolean matchTask(String taskUuid) {
            return taskUuid != null && operateEvent != null && taskUuid.equals(operateEvent.taskUuid);
        }
    }

    public static class OperateEvent {
        public String taskUuid;
        public String eventName;
    }

    /** Type 8: the note of a recording changed; data is the note detail as JSON. */
    public static class NoteDetailPushEvent extends PushEvent {
        public final NoteEvent noteEvent;

        public NoteDetailPushEvent(NoteEvent noteEvent) {
            super(8);
            this.noteEvent = noteEvent;
        }

        public boolean matchTask(String taskUuid) {
            return taskUuid != null && noteEvent != null && taskUuid.equals(noteEvent.taskUuid);
        }
    }

    public static class NoteEvent {
        public String taskUuid;
        public String data;
    }
}
