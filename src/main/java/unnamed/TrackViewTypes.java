package unnamed;

/**
 * Row types of the multi-task list: 1 conversation, 2 recently used app, 3 picture or video,
 * 4 file, 5 link. An unknown type shows as a recently used app.
 */
public class TrackViewTypes {
    public static final int CONVERSATION = 1;
    public static final int RECENT_USE = 2;
    public static final int PIC_VIDEO = 3;
    public static final int FILE = 4;
    public static final int LINK = 5;

    public static int getViewType(TrackItem item) {
        if (item == null) {
            return RECENT_USE;
        }
        switch (item.type) {
            case CONVERSATION:
            case PIC_VIDEO:
            case FILE:
            case LINK:
                return item.type;
            default:
                return RECENT_USE;
        }
    }
}
