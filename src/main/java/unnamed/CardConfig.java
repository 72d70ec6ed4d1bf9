package unnamed;

/** How a card is to be rendered: size (dp), scale, card type, the message and the app/widget behind it. */
public class CardConfig {
    public int type;
    public float width;
    public float height;
    public String messageId;
    public float scale;
    public boolean flag;
    public String appId;
    public String widgetName;
}
