package unnamed;

/**
 * One member of a conference.
 */
public class ConfMember {
}
