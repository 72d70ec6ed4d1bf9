package unnamed;

/** A list-dialog item drawn as a forward action. */
public class ForwardItemStyle {
}
