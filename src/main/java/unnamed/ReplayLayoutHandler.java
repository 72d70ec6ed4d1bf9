/*
 * Takes a layout mode of any type and ignores it.
 */
package unnamed;

public class ReplayLayoutHandler {
    public void setLayoutMode(Object mode) { }}
