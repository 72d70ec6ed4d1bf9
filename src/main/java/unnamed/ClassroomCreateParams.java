package unnamed;

/**
 * What a classroom conference is created with.
 */
public class ClassroomCreateParams {
}
