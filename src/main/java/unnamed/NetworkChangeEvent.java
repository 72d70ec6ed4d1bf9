package unnamed;

/**
 * A change of the device's network.
 */
public class NetworkChangeEvent {
}
