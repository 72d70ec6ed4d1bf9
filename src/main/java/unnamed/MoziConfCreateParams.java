package unnamed;

/**
 * What a conference of the conference engine is created with.
 */
public class MoziConfCreateParams {
}
