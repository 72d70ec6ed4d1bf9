package unnamed;

/** A host's request to mute every member. */
public class MuteAllRequest {
    /** Whether members may not unmute themselves afterwards. */
    public boolean force;
    /** Whether the conference's interpreters are muted too. */
    public boolean includeTranslator;
}
