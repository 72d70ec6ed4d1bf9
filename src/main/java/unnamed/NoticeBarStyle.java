package unnamed;

/** How a notice bar looks: its left icon (an icon-font string resource, 0 for none). */
public class NoticeBarStyle {
    public int getLeftIconRes() {
        return 0;
    }
}
