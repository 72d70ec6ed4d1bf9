package unnamed;

/**
 * One choice of an action dialog: its label, its text colour (0: the dialog's default) and what
 * choosing it does (null: it only closes the dialog).
 */
public class ActionItem {
    public String text;
    public int textColor;
    public Runnable action;
}
