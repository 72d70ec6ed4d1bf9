/*
 * An empty class with no fields or methods; it carries no data.
 */
package unnamed;

public class AnchorRelationData {}
