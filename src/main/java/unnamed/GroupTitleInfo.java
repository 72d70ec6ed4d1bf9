/*
 * Holds one mutable title string, read through getTitle and printed by toString under the label
 * mTitle.
 */
package unnamed;

public class GroupTitleInfo {
    public String title;

    public GroupTitleInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "GroupTitleInfo{mTitle='" + this.title + '\'' + '}';
    }
}
