package unnamed;

/**
 * What a conference is created with.
 */
public class ConfCreateParams {
}
