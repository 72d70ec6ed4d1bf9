package unnamed;

/**
 * Layout ids of the recorder device module.
 */
public final class LayoutRes4 {
    public static final int dinger_wifi_transfer_entry = R.layout.dinger_wifi_transfer_entry;
}
