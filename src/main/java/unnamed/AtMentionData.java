package unnamed;

/** One @-mention in a rich text (the item a tap on a mention hands on). */
public class AtMentionData {
}
