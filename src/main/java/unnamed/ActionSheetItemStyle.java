package unnamed;

/** The look of a plain action-sheet row (the base colours). */
public class ActionSheetItemStyle extends BaseItemStyle {
}
