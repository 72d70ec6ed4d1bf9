package unnamed;

/** The media client's admission into a room: the room, the token and the client config the server gave. */
public class McsJoinToken implements JoinToken {
    public final String roomId;
    public final String token;
    public final String config;

    public McsJoinToken(String roomId, String token, String config) {
        this.roomId = roomId;
        this.token = token;
        this.config = config;
    }
}
