package unnamed;

/**
 * Layout ids of the recorder device module.
 */
public final class LayoutRes4 {
    public static final int dinger_wifi_transfer_entry = R.layout.dinger_wifi_transfer_entry;
    public static final int activity_dinger_clip_audio = R.layout.activity_dinger_clip_audio;
    public static final int view_dinger_clip_button = R.layout.view_dinger_clip_button;
}
