/*
 * Declares an empty message type with no fields or behaviour.
 */
package unnamed;

public class ComboMessage {}
