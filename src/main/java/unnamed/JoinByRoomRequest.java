package unnamed;

/**
 * A request to join a conference by its room.
 */
public class JoinByRoomRequest {
}
