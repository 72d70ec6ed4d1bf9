/*
 * Declares a listener type with no methods, so implementing it adds no behavior.
 */
package unnamed;

public interface ModuleListener {
}
