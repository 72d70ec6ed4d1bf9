package unnamed;

/**
 * What the media server answers when a stream is published; its fields are added by the part whose
 * callers read them.
 */
public class PublishResult {
}
