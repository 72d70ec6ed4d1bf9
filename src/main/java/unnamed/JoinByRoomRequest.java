package unnamed;

/**
 * A request to join a conference by its room.
 */
public class JoinByRoomRequest {
    /** The room code the user typed. */
    public String roomCode;
    /** The meeting password, when the conference has one. */
    public String password;
}
