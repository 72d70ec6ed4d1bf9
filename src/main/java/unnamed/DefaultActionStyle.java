package unnamed;

/** An ordinary action-sheet row: the base text and glyph colours. */
public class DefaultActionStyle extends BaseItemStyle {
}
