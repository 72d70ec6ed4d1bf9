/*
 * Declares an empty FloatingWindowHelper class that has no members.
 */
package unnamed;

public class FloatingWindowHelper {}
