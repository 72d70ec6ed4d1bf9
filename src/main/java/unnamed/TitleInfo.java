/*
 * TitleInfo keeps its own title, shadowing the final one in TitleData: the constructor passes null
 * and 0 up, and getTitle is overridden to return the value given to setTitle.
 */
package unnamed;

/** The title bar data of a live page: title, subtitle, type and the anchor extension entry. */
public class TitleInfo extends TitleData {
    private String title;
    private String subtitle;
    private int type;
    private String extensionTitle;
    private String extensionIcon;
    private boolean halfFolded;

    /**
     * getFrom therefore always returns 0 for a TitleInfo.
     */
    public TitleInfo() {
        super(null, 0);
    }

    public void setTitle(String title) { this.title = title; }
    @Override
    public String getTitle() { return title; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getSubtitle() { return subtitle; }
    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    public void setExtensionTitle(String extensionTitle) { this.extensionTitle = extensionTitle; }
    public void setExtensionIcon(String extensionIcon) { this.extensionIcon = extensionIcon; }
    /**
     * This flag is separate from TitleData's halfFoldBounds; setting one does not change the
     * other.
     */
    public void setHalfFoldState(boolean halfFolded) { this.halfFolded = halfFolded; }
    public boolean isHalfFolded() { return halfFolded; }
}
