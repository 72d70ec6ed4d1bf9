/*
 * An empty public class with no members of its own.
 */
package unnamed;

public class ViewLock {}
