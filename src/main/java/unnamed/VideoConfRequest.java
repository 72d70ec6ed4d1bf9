package unnamed;

/**
 * A video conference to start: its title and the conversation it starts from.
 */
public class VideoConfRequest {
    public String title;
    public String conversationId;
}
