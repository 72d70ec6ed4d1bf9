package unnamed;

/**
 * A member of a conversation as the member list shows it.
 */
public class MemberInfo {
}
