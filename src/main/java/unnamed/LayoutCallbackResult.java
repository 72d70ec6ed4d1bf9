/*
 * A class with no fields or methods; an instance carries nothing.
 */
package unnamed;

public class LayoutCallbackResult {}
