package unnamed;

/** Access info that carries the media client's config for the room (its config is the session's conf config). */
public class ConfigSessionState extends ConfSessionState {
}
