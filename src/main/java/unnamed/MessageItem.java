package unnamed;

/** One message row of a message list view. */
public class MessageItem {
}
