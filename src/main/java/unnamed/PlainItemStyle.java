package unnamed;

/** A list-dialog item drawn as plain text. */
public class PlainItemStyle {
}
