package unnamed;

/** The look of a plain list-dialog item (the base colours). */
public class DialogItemStyle extends BaseItemStyle {
}
