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
}
