package unnamed;

/**
 * The colours a chat page is drawn in; a null or 0 resource keeps the layout's own colour.
 */
public class ChatTheme {
    public Integer backgroundColor;
}
