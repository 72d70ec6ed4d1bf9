package unnamed;

/**
 * The picker listener under the name the newer compose settings page uses.
 */
public abstract class PickerCallback extends PickerViewListener {
}
